/*
 * Binds the views of TransferFragment_SS, routes its clicks to the fragment's onClick, and undoes
 * both in unbind. The constructor fills each annotated field from the inflated source view, and
 * the required views must exist. The four click targets other than rlRefresh are looked up with
 * findViewById and skipped when absent. Each click view is kept in a field so unbind can remove
 * its listener later, and a second unbind throws.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class TransferFragment_SS_ViewBinding implements Unbinder {
  private TransferFragment_SS target;

  /**
   * Held only so unbind can clear their listeners; the four optional ones stay null when the view
   * is missing.
   */
  private View rlRefreshClick;
  private View rlLeftIconClick;
  private View rlTransferOutPlatformTypeClick;
  private View rlTransferInPlatformTypeClick;
  private View rlTransferSubmitClick;

  @UiThread
  public TransferFragment_SS_ViewBinding(TransferFragment_SS target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // another type, so a layout change breaks binding at once instead of leaving a null field.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tvWalletAmount, "field 'tvWalletAmount'", TextView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.rvTransferList = Utils.findRequiredViewAsType(source, R.id.rvTransferList, "field 'rvTransferList'", RecyclerView.class);
    // rlRefresh is both a field and a click target, so it is found once and cast, and that same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.rlRefresh, "field 'rlRefresh'");
    target.rlRefresh = Utils.castView(view, R.id.rlRefresh, "field 'rlRefresh'", ImageView.class);
    rlRefreshClick = view;
    // Forwards to the fragment's onClick; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTransferOutPlatformType = Utils.findRequiredViewAsType(source, R.id.tvTransferOutPlatformType, "field 'tvTransferOutPlatformType'", TextView.class);
    target.tvTransferInPlatformType = Utils.findRequiredViewAsType(source, R.id.tvTransferInPlatformType, "field 'tvTransferInPlatformType'", TextView.class);
    target.etTransferCurrency = Utils.findRequiredViewAsType(source, R.id.etTransferCurrency, "field 'etTransferCurrency'", EditText.class);
    // Looked up without the required check because onClick is @Optional; a missing view gets no
    // listener and leaves this field null.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlTransferOutPlatformType);
    if (view != null) {
      rlTransferOutPlatformTypeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlTransferInPlatformType);
    if (view != null) {
      rlTransferInPlatformTypeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlTransferSubmit);
    if (view != null) {
      rlTransferSubmitClick = view;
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
    TransferFragment_SS target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to views of the discarded layout.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvWalletAmount = null;
    target.tv_loading = null;
    target.rvTransferList = null;
    target.rlRefresh = null;
    target.tvTransferOutPlatformType = null;
    target.tvTransferInPlatformType = null;
    target.etTransferCurrency = null;

    // No null check, since the constructor would have thrown if rlRefresh were missing.
    rlRefreshClick.setOnClickListener(null);
    rlRefreshClick = null;
    // Optional click views are detached only if the constructor found them.
    if (rlLeftIconClick != null) {
      rlLeftIconClick.setOnClickListener(null);
      rlLeftIconClick = null;
    }
    if (rlTransferOutPlatformTypeClick != null) {
      rlTransferOutPlatformTypeClick.setOnClickListener(null);
      rlTransferOutPlatformTypeClick = null;
    }
    if (rlTransferInPlatformTypeClick != null) {
      rlTransferInPlatformTypeClick.setOnClickListener(null);
      rlTransferInPlatformTypeClick = null;
    }
    if (rlTransferSubmitClick != null) {
      rlTransferSubmitClick.setOnClickListener(null);
      rlTransferSubmitClick = null;
    }
  }
}
