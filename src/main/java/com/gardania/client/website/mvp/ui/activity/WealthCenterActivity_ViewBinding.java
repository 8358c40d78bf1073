/*
 * Connects WealthCenterActivity's four view fields and its onClick handler to views found under a
 * root view, and undoes that in unbind. The four field views are required and make binding fail if
 * missing. The six click targets are looked up plainly and wired only when present. Each found
 * click view is kept in a field so that unbind can detach its listener.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class WealthCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private WealthCenterActivity target;

  /**
   * Each of these stays null for any click target not found in the layout.
   */
  private View rlLeftIconClickView;
  private View rlProfileDepositClickView;
  private View rlProfileWithdrawalClickView;
  private View rlProfileTransferClickView;
  private View mainbalanceLayoutClickView;
  private View onclickRefreshTvClickView;

  @UiThread
  public WealthCenterActivity_ViewBinding(WealthCenterActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WealthCenterActivity_ViewBinding(final WealthCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type. The quoted text names
    // the field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvTransferList = Utils.findRequiredViewAsType(source, R.id.rvTransferList, "field 'rvTransferList'", RecyclerView.class);
    target.mainbalanceTv = Utils.findRequiredViewAsType(source, R.id.mainbalanceTv, "field 'mainbalanceTv'", TextView.class);
    // findViewById may return null here, which matches @Optional on onClick; such a view simply
    // gets no listener.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconClickView = view;
      // The debouncing listener filters out rapid repeat clicks before forwarding the click to the
      // activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileDeposit);
    if (view != null) {
      rlProfileDepositClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileWithdrawal);
    if (view != null) {
      rlProfileWithdrawalClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileTransfer);
    if (view != null) {
      rlProfileTransferClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.mainbalanceLayout);
    if (view != null) {
      mainbalanceLayoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.onclickRefreshTv);
    if (view != null) {
      onclickRefreshTvClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthCenterActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvTransferList = null;
    target.mainbalanceTv = null;

    // These null checks cover click targets that were absent at bind time.
    if (rlLeftIconClickView != null) {
      rlLeftIconClickView.setOnClickListener(null);
      rlLeftIconClickView = null;
    }
    if (rlProfileDepositClickView != null) {
      rlProfileDepositClickView.setOnClickListener(null);
      rlProfileDepositClickView = null;
    }
    if (rlProfileWithdrawalClickView != null) {
      rlProfileWithdrawalClickView.setOnClickListener(null);
      rlProfileWithdrawalClickView = null;
    }
    if (rlProfileTransferClickView != null) {
      rlProfileTransferClickView.setOnClickListener(null);
      rlProfileTransferClickView = null;
    }
    if (mainbalanceLayoutClickView != null) {
      mainbalanceLayoutClickView.setOnClickListener(null);
      mainbalanceLayoutClickView = null;
    }
    if (onclickRefreshTvClickView != null) {
      onclickRefreshTvClickView.setOnClickListener(null);
      onclickRefreshTvClickView = null;
    }
  }
}
