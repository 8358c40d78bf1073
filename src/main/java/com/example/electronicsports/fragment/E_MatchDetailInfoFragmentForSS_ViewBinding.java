/*
 * Binds the layout under source to the target's view fields and routes its clicks to the target.
 * The constructor fills thirteen required fields straight into the target, then finds five
 * optional clickable views and gives each one found a debouncing listener that calls
 * target.onClick. It keeps those five views itself so unbind can detach them later. Unbind may run
 * only once, because the first call clears target.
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

public class E_MatchDetailInfoFragmentForSS_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to mean the bindings
   * are already cleared.
   */
  private E_MatchDetailInfoFragmentForSS target;

  /**
   * Kept only so unbind can remove the listener. It stays null when the layout lacks this view,
   * and the same holds for the four fields below.
   */
  private View includeTopOptionView;

  private View rlBottomRefreshView;

  private View rlBetComboPlacementView;

  private View rlNoFinalizeView;

  private View rlFinalizeView;

  @UiThread
  public E_MatchDetailInfoFragmentForSS_ViewBinding(final E_MatchDetailInfoFragmentForSS target,
      View source) {
    this.target = target;

    View view;
    // Each of these lookups is mandatory. If the id is absent or the view is not of the given
    // class, ButterKnife throws an IllegalStateException naming the quoted field, so a layout that
    // drops one of these ids fails at bind time.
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
    // Plain findViewById is used here, so a missing view is skipped instead of failing. The one
    // view variable is reused for all five lookups.
    view = source.findViewById(R.id.includeTopOption);
    if (view != null) {
      includeTopOptionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All five views share target.onClick, so the target must tell them apart by the clicked
          // view, for example by its id.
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
    E_MatchDetailInfoFragmentForSS target = this.target;
    // A second unbind throws here. The local copy lets the field be cleared first while the body
    // still reaches the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old view hierarchy be released while the target lives on. Target code
    // that reads these fields after unbind gets null.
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

    // Removing the listener drops the link from the view back to the target through the anonymous
    // class. The null check skips views that were absent at bind time.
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
