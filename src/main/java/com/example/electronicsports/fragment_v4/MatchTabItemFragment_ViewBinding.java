/*
 * Binds a MatchTabItemFragment to its layout with Butter Knife. Only the RecyclerView goes into a
 * fragment field, and four views get debounced listeners that forward to onViewClicked. unbind
 * must come after the constructor and may run once; a repeated call throws IllegalStateException.
 */
package com.example.electronicsports.fragment_v4;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class MatchTabItemFragment_ViewBinding implements Unbinder {
  private MatchTabItemFragment target;

  private View rlBottomRefreshView;

  private View rlMenuView;

  private View rlNoFinalizeView;

  private View rlFinalizeView;

  @UiThread
  public MatchTabItemFragment_ViewBinding(final MatchTabItemFragment target, View source) {
    this.target = target;

    View view;
    // If rv_markets or any of the four click ids is missing from source, construction throws
    // IllegalStateException with the quoted description, and any fields set before that point stay
    // assigned.
    target.rvMarkets = Utils.findRequiredViewAsType(source, R.id.rv_markets, "field 'rvMarkets'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBottomRefresh, "method 'onViewClicked'");
    rlBottomRefreshView = view;
    // All four listeners call the same handler with the clicked view, so the fragment must branch
    // on its id. The debouncing drops a click that arrives before the previous one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMenu, "method 'onViewClicked'");
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNoFinalize, "method 'onViewClicked'");
    rlNoFinalizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFinalize, "method 'onViewClicked'");
    rlFinalizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchTabItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMarkets = null;

    // Detaching the listeners stops these views from referencing the fragment that the anonymous
    // listener classes captured.
    rlBottomRefreshView.setOnClickListener(null);
    rlBottomRefreshView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    rlNoFinalizeView.setOnClickListener(null);
    rlNoFinalizeView = null;
    rlFinalizeView.setOnClickListener(null);
    rlFinalizeView = null;
  }
}
