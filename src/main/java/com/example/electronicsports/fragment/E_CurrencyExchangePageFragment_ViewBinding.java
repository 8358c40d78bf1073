/*
 * Connects `E_CurrencyExchangePageFragment` to its inflated layout. The constructor fills the
 * quantity field and the balance text from the source view, and wires the optional exchange button
 * to `onClick`. `unbind` reverses all of this once.
 */
package com.example.electronicsports.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_CurrencyExchangePageFragment_ViewBinding implements Unbinder {
  private E_CurrencyExchangePageFragment target;

  private View rlExchangeCurrencyView;

  @UiThread
  public E_CurrencyExchangePageFragment_ViewBinding(final E_CurrencyExchangePageFragment target,
      View source) {
    this.target = target;

    View view;
    // The two fields are required, so a layout missing either id makes binding fail. The button,
    // by contrast, is looked up with plain `findViewById` and may be absent.
    target.etCurrencyExchangeQuantity = Utils.findRequiredViewAsType(source, R.id.etCurrencyExchangeQuantity, "field 'etCurrencyExchangeQuantity'", EditText.class);
    target.tvCurrencyExchangeCoin = Utils.findRequiredViewAsType(source, R.id.tvCurrencyExchangeCoin, "field 'tvCurrencyExchangeCoin'", TextView.class);
    view = source.findViewById(R.id.rlExchangeCurrency);
    if (view != null) {
      rlExchangeCurrencyView = view;
      // The debouncing listener swallows repeat clicks until the main thread has handled the
      // first, so a quick double tap sends one exchange check.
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
    E_CurrencyExchangePageFragment target = this.target;
    // A second `unbind` throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrencyExchangeQuantity = null;
    target.tvCurrencyExchangeCoin = null;

    if (rlExchangeCurrencyView != null) {
      // Removing the listener drops its reference to the fragment, so the view no longer keeps the
      // fragment alive.
      rlExchangeCurrencyView.setOnClickListener(null);
      rlExchangeCurrencyView = null;
    }
  }
}
