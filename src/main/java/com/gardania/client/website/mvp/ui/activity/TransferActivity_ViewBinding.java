/*
 * Connects TransferActivity to its layout in the Butter Knife style. The constructor looks up
 * seven required views and stores them in the activity's fields. It then looks up five clickable
 * containers and, for each one found, adds a debounced listener that calls the activity's onClick.
 * unbind reverses this: it drops the target, nulls the activity's view fields and removes the
 * listeners it added. It may run only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second call is detected.
   */
  private TransferActivity target;

  /**
   * Kept so unbind can detach the listeners it added to these views.
   */
  private View rlLeftIconView;
  private View rlRefreshView;
  private View rlTransferOutPlatformTypeView;
  private View rlTransferInPlatformTypeView;
  private View rlTransferSubmitView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    // Fails at once if a view is missing or has another type; the quoted text names the field in
    // that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tvWalletAmount, "field 'tvWalletAmount'", TextView.class);
    target.rvTransferList = Utils.findRequiredViewAsType(source, R.id.rvTransferList, "field 'rvTransferList'", RecyclerView.class);
    target.tvTransferOutPlatformType = Utils.findRequiredViewAsType(source, R.id.tvTransferOutPlatformType, "field 'tvTransferOutPlatformType'", TextView.class);
    target.tvTransferInPlatformType = Utils.findRequiredViewAsType(source, R.id.tvTransferInPlatformType, "field 'tvTransferInPlatformType'", TextView.class);
    target.etTransferCurrency = Utils.findRequiredViewAsType(source, R.id.etTransferCurrency, "field 'etTransferCurrency'", EditText.class);
    View view;
    // Clickable containers are looked up with plain findViewById, matching @Optional on onClick,
    // so an absent one is skipped and gets no listener.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // The debouncing listener filters out rapid repeated clicks, so one tap triggers one
      // onClick. Every container routes to the same method, which dispatches on the clicked view's
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlRefresh);
    if (view != null) {
      rlRefreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlTransferOutPlatformType);
    if (view != null) {
      rlTransferOutPlatformTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlTransferInPlatformType);
    if (view != null) {
      rlTransferInPlatformTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlTransferSubmit);
    if (view != null) {
      rlTransferSubmitView = view;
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
    // A local copy is used so the field can be cleared before the views are released; a second
    // call throws.
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvWalletAmount = null;
    target.rvTransferList = null;
    target.tvTransferOutPlatformType = null;
    target.tvTransferInPlatformType = null;
    target.etTransferCurrency = null;

    // Only views that were found at bind time hold a listener to remove.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlRefreshView != null) {
      rlRefreshView.setOnClickListener(null);
      rlRefreshView = null;
    }
    if (rlTransferOutPlatformTypeView != null) {
      rlTransferOutPlatformTypeView.setOnClickListener(null);
      rlTransferOutPlatformTypeView = null;
    }
    if (rlTransferInPlatformTypeView != null) {
      rlTransferInPlatformTypeView.setOnClickListener(null);
      rlTransferInPlatformTypeView = null;
    }
    if (rlTransferSubmitView != null) {
      rlTransferSubmitView.setOnClickListener(null);
      rlTransferSubmitView = null;
    }
  }
}
