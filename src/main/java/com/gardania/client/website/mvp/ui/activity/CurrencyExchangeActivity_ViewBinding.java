/*
 * Binds CurrencyExchangeActivity's four annotated fields to views under the given source, by
 * default the window's decor view. It looks them up as required views of the declared types, so a
 * missing one causes an exception. The back row rlLeftIcon is optional: when present, it gets a
 * debouncing click listener that forwards to target.onClick. unbind nulls the fields, removes that
 * listener and may run only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardania.client.website.R;

public class CurrencyExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private CurrencyExchangeActivity target;

  /**
   * Kept only so that unbind can remove its click listener; it stays null when the layout has no
   * such row.
   */
  private View rlLeftIconView;

  @UiThread
  public CurrencyExchangeActivity_ViewBinding(CurrencyExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrencyExchangeActivity_ViewBinding(final CurrencyExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tlCurrencyExchange = Utils.findRequiredViewAsType(source, R.id.tlCurrencyExchange, "field 'tlCurrencyExchange'", TabLayout.class);
    target.vpCurrencyExchange = Utils.findRequiredViewAsType(source, R.id.vpCurrencyExchange, "field 'vpCurrencyExchange'", ViewPager.class);
    // Looked up without the required check, matching @Optional on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    CurrencyExchangeActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tlCurrencyExchange = null;
    target.vpCurrencyExchange = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
