/*
 * Connects a MatchTabItemFragment_2_1 to its inflated layout through Butter Knife. The constructor
 * looks up five views by resource id and writes them into the fragment's fields. It then gives
 * four more views debounced click listeners, and all four call the fragment's single
 * onViewClicked. unbind undoes both steps and can succeed only once for each binding.
 */
package com.example.electronicsports.fragment_v4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MatchTabItemFragment_2_1_ViewBinding implements Unbinder {
  private MatchTabItemFragment_2_1 target;

  /**
   * Only the four clickable views are kept here, because unbind must detach their listeners; the
   * field-bound views are cleared through the fragment instead.
   */
  private View rlBottomRefreshView;

  private View rlMenuView;

  private View rlNoFinalizeView;

  private View rlFinalizeView;

  @UiThread
  public MatchTabItemFragment_2_1_ViewBinding(final MatchTabItemFragment_2_1 target, View source) {
    this.target = target;

    View view;
    target.rvMarkets = Utils.findRequiredViewAsType(source, R.id.rv_markets, "field 'rvMarkets'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBetPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetPlacement, "field 'rlBetPlacement'", RelativeLayout.class);
    target.tvAmountOfTotalComboBetPlacement = Utils.findRequiredViewAsType(source, R.id.tvAmountOfTotalComboBetPlacement, "field 'tvAmountOfTotalComboBetPlacement'", TextView.class);
    target.rlBetComboPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetComboPlacement, "field 'rlBetComboPlacement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBottomRefresh, "method 'onViewClicked'");
    rlBottomRefreshView = view;
    // The listener drops a click that arrives while a previous one is still pending, and passes
    // the clicked view so onViewClicked can tell the four views apart by id.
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
    MatchTabItemFragment_2_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.rvMarkets = null;
    target.refreshLayout = null;
    target.rlBetPlacement = null;
    target.tvAmountOfTotalComboBetPlacement = null;
    target.rlBetComboPlacement = null;

    // Removing the listeners releases the anonymous classes that capture target, so these views no
    // longer reference the fragment.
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
