/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up views
 * by id into the activity's fields and routes clicks on three rows to the activity's onClick, and
 * unbind undoes both. ivLeftIcon, tvMiddleText, rvBankCardList and rlAddVirtualCoin must be
 * present, while rlLeftIcon and rlAddBankCard are wired only when found. Clicks pass through
 * DebouncingOnClickListener, which drops a second click that arrives too soon after the first.
 */
package com.example.electronicsports.activity;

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

public class E_ProfileSettingBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here marks the bindings as already cleared.
   */
  private E_ProfileSettingBankCardActivity target;

  private View rlAddVirtualCoinView;

  private View rlLeftIconView;

  private View rlAddBankCardView;

  @UiThread
  public E_ProfileSettingBankCardActivity_ViewBinding(E_ProfileSettingBankCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ProfileSettingBankCardActivity_ViewBinding(final E_ProfileSettingBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvBankCardList = Utils.findRequiredViewAsType(source, R.id.rvBankCardList, "field 'rvBankCardList'", RecyclerView.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also kept
    // for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rlAddVirtualCoin, "field 'rlAddVirtualCoin'");
    target.rlAddVirtualCoin = Utils.castView(view, R.id.rlAddVirtualCoin, "field 'rlAddVirtualCoin'", RelativeLayout.class);
    rlAddVirtualCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain findViewById may return null, and the view is then left unwired.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlAddBankCard);
    if (view != null) {
      rlAddBankCardView = view;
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
    E_ProfileSettingBankCardActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvBankCardList = null;
    target.rlAddVirtualCoin = null;

    // No null check is needed because the required lookup in the constructor always set this view.
    rlAddVirtualCoinView.setOnClickListener(null);
    rlAddVirtualCoinView = null;
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlAddBankCardView != null) {
      rlAddBankCardView.setOnClickListener(null);
      rlAddBankCardView = null;
    }
  }
}
