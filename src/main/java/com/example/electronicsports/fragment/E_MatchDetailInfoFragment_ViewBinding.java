/*
 * Connects E_MatchDetailInfoFragment's view fields and click handling to the layout passed as
 * source. Construction writes thirteen required views into the target and attaches a debouncing
 * click listener to each of five optional views that exist, with every click forwarded to
 * target.onClick. Those optional views are held here so that unbind can strip their listeners.
 * After one unbind, target is null and any further call throws.
 */
package com.example.electronicsports.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class E_MatchDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is what marks the bindings as
   * already released.
   */
  private E_MatchDetailInfoFragment target;

  /**
   * Holds the view only so its listener can be detached in unbind. It is null when the layout had
   * no such view, and likewise for the four fields that follow.
   */
  private View includeTopOptionView;

  private View rlBottomRefreshView;

  private View rlBetComboPlacementView;

  private View rlNoFinalizeView;

  private View rlFinalizeView;

  @UiThread
  public E_MatchDetailInfoFragment_ViewBinding(final E_MatchDetailInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException, quoting the field description, when
    // the id is missing from source or the view has another class. A stale layout therefore fails
    // here rather than with a null later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.gamesName = Utils.findRequiredViewAsType(source, R.id.gamesName, "field 'gamesName'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rvMarket, "field 'rvMarket'", RecyclerView.class);
    target.rlBetPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetPlacement, "field 'rlBetPlacement'", RelativeLayout.class);
    target.tvAmountOfTotalComboBetPlacement = Utils.findRequiredViewAsType(source, R.id.tvAmountOfTotalComboBetPlacement, "field 'tvAmountOfTotalComboBetPlacement'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.rlMenuDialog = Utils.findRequiredViewAsType(source, R.id.rlMenuDialog, "field 'rlMenuDialog'", RelativeLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivNoFinalize = Utils.findRequiredViewAsType(source, R.id.ivNoFinalize, "field 'ivNoFinalize'", ImageView.class);
    target.ivFinalize = Utils.findRequiredViewAsType(source, R.id.ivFinalize, "field 'ivFinalize'", ImageView.class);
    // findViewById returns null for an absent view, and the if below then leaves both the field
    // and the listener unset, so these five views are optional.
    view = source.findViewById(R.id.includeTopOption);
    if (view != null) {
      includeTopOptionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The single onClick handler receives every one of the five views and must branch on
          // which one was clicked.
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlBottomRefresh);
    if (view != null) {
      rlBottomRefreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlBetComboPlacement);
    if (view != null) {
      rlBetComboPlacementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlNoFinalize);
    if (view != null) {
      rlNoFinalizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlFinalize);
    if (view != null) {
      rlFinalizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    E_MatchDetailInfoFragment target = this.target;
    // Guards against a repeated unbind. The local copy survives the field being nulled on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases references to the torn-down views, and any later access in
    // the target sees null.
    target.mRefreshLayout = null;
    target.tvRefresh = null;
    target.gamesName = null;
    target.refresh = null;
    target.rvMarket = null;
    target.rlBetPlacement = null;
    target.tvAmountOfTotalComboBetPlacement = null;
    target.ivRefresh = null;
    target.tvCountDown = null;
    target.rlMenuDialog = null;
    target.ivMenu = null;
    target.ivNoFinalize = null;
    target.ivFinalize = null;

    // Detaching the listener removes the path from each kept view to the target through the
    // listener. Views never found are skipped by the null check.
    if (includeTopOptionView != null) {
      includeTopOptionView.setOnClickListener(null);
      includeTopOptionView = null;
    }
    if (rlBottomRefreshView != null) {
      rlBottomRefreshView.setOnClickListener(null);
      rlBottomRefreshView = null;
    }
    if (rlBetComboPlacementView != null) {
      rlBetComboPlacementView.setOnClickListener(null);
      rlBetComboPlacementView = null;
    }
    if (rlNoFinalizeView != null) {
      rlNoFinalizeView.setOnClickListener(null);
      rlNoFinalizeView = null;
    }
    if (rlFinalizeView != null) {
      rlFinalizeView.setOnClickListener(null);
      rlFinalizeView = null;
    }
  }
}
