/*
 * Connects the fragment's annotated fields and click handler to its inflated layout and removes
 * that wiring on unbind. The constructor looks up twelve required views by id and throws if one is
 * missing or has the wrong type. It then attaches a debouncing listener that forwards to onClick
 * on each of the four click targets present in the layout. unbind sets the fields and listeners to
 * null, so fragment code that runs later must check its views for null.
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

public class E_MatchDetailInfoResultFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already released.
   */
  private E_MatchDetailInfoResultFragment target;

  /**
   * Kept only so unbind can detach the listener. It stays null when the layout lacks the view.
   */
  private View rlBottomRefreshView;
  private View rlBetComboPlacementView;
  private View rlNoFinalizeView;
  private View rlFinalizeView;

  @UiThread
  public E_MatchDetailInfoResultFragment_ViewBinding(final E_MatchDetailInfoResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rvMarket, "field 'rvMarket'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.rlBetPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetPlacement, "field 'rlBetPlacement'", RelativeLayout.class);
    target.tvAmountOfTotalComboBetPlacement = Utils.findRequiredViewAsType(source, R.id.tvAmountOfTotalComboBetPlacement, "field 'tvAmountOfTotalComboBetPlacement'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.rlMenuDialog = Utils.findRequiredViewAsType(source, R.id.rlMenuDialog, "field 'rlMenuDialog'", RelativeLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivNoFinalize = Utils.findRequiredViewAsType(source, R.id.ivNoFinalize, "field 'ivNoFinalize'", ImageView.class);
    target.ivFinalize = Utils.findRequiredViewAsType(source, R.id.ivFinalize, "field 'ivFinalize'", ImageView.class);
    // An optional lookup: a missing view is skipped instead of throwing, which matches @Optional
    // on onClick.
    view = source.findViewById(R.id.rlBottomRefresh);
    if (view != null) {
      rlBottomRefreshView = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
      // debounced, then forwards the view to the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlBetComboPlacement);
    if (view != null) {
      rlBetComboPlacementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlNoFinalize);
    if (view != null) {
      rlNoFinalizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlFinalize);
    if (view != null) {
      rlFinalizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * A second call throws IllegalStateException; target is cleared first so that check holds.
   */
  @Override
  @CallSuper
  public void unbind() {
    E_MatchDetailInfoResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tvRefresh = null;
    target.rvMarket = null;
    target.ivEmpty = null;
    target.rlBetPlacement = null;
    target.tvAmountOfTotalComboBetPlacement = null;
    target.ivRefresh = null;
    target.tvCountDown = null;
    target.rlMenuDialog = null;
    target.ivMenu = null;
    target.ivNoFinalize = null;
    target.ivFinalize = null;

    // Detaches the listeners so these views no longer reference the fragment.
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
