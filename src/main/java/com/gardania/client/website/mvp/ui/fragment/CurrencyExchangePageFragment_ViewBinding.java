/*
 * Connects CurrencyExchangePageFragment to its layout. The quantity field and the coin text are
 * required lookups, while the exchange button is optional and, when present, forwards debounced
 * clicks to the fragment's onClick. unbind releases the views and the listener again.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class CurrencyExchangePageFragment_ViewBinding implements Unbinder {
  private CurrencyExchangePageFragment target;

  private View rlExchangeCurrencyView;

  @UiThread
  public CurrencyExchangePageFragment_ViewBinding(final CurrencyExchangePageFragment target,
      View source) {
    this.target = target;

    View view;
    target.etCurrencyExchangeQuantity = Utils.findRequiredViewAsType(source, R.id.etCurrencyExchangeQuantity, "field 'etCurrencyExchangeQuantity'", EditText.class);
    target.tvCurrencyExchangeCoin = Utils.findRequiredViewAsType(source, R.id.tvCurrencyExchangeCoin, "field 'tvCurrencyExchangeCoin'", TextView.class);
    // Using findViewById instead of a required lookup matches @Optional, so a layout without this
    // id binds without error and gets no click handler.
    view = source.findViewById(R.id.rlExchangeCurrency);
    if (view != null) {
      rlExchangeCurrencyView = view;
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
    CurrencyExchangePageFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrencyExchangeQuantity = null;
    target.tvCurrencyExchangeCoin = null;

    // The listener is removed only if the view was found at bind time.
    if (rlExchangeCurrencyView != null) {
      rlExchangeCurrencyView.setOnClickListener(null);
      rlExchangeCurrencyView = null;
    }
  }
}
