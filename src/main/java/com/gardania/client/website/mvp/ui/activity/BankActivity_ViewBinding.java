/*
 * Binds BankActivity's views and click handlers, and clears them in unbind. The required views
 * throw if absent. rlAddVirtualCoin is both a field and a click target. rlLeftIcon and
 * rlAddBankCard are looked up optionally and get a listener only if present. Every listener
 * forwards to target.onClick through a debouncing listener, which drops repeat clicks until the
 * main thread has handled the current one.
 */
package com.gardania.client.website.mvp.ui.activity;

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

import com.gardania.client.website.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View rlAddVirtualCoinView;

  private View rlLeftIconView;

  private View rlAddBankCardView;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvBankCardList = Utils.findRequiredViewAsType(source, R.id.rvBankCardList, "field 'rvBankCardList'", RecyclerView.class);
    View view;
    // The view is kept in its own holder so unbind can remove its listener after the activity
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.rlAddVirtualCoin, "field 'rlAddVirtualCoin'");
    target.rlAddVirtualCoin = Utils.castView(view, R.id.rlAddVirtualCoin, "field 'rlAddVirtualCoin'", RelativeLayout.class);
    rlAddVirtualCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // When either id is missing from the layout, no listener is set and onClick never sees that
    // id.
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
    BankActivity target = this.target;
    // The null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvBankCardList = null;
    target.rlAddVirtualCoin = null;

    // rlAddVirtualCoinView is always set, so it needs no null check; the two optional holders do.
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
