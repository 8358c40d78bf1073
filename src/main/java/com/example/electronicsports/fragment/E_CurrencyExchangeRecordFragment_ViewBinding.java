/*
 * Connects `E_CurrencyExchangeRecordFragment` to its inflated layout. The constructor assigns the
 * record list, the refresh container and the no-record text. `unbind` clears them once and throws
 * if called again.
 */
package com.example.electronicsports.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_CurrencyExchangeRecordFragment_ViewBinding implements Unbinder {
  private E_CurrencyExchangeRecordFragment target;

  @UiThread
  public E_CurrencyExchangeRecordFragment_ViewBinding(E_CurrencyExchangeRecordFragment target,
      View source) {
    this.target = target;

    // All three views are required, so a layout missing any of these ids makes binding fail before
    // the fragment's `init` can use them.
    target.rvCurrencyExchangeRecordList = Utils.findRequiredViewAsType(source, R.id.rvCurrencyExchangeRecordList, "field 'rvCurrencyExchangeRecordList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_CurrencyExchangeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated `unbind` throw instead of clearing fields again.
    this.target = null;

    target.rvCurrencyExchangeRecordList = null;
    target.swipeContainer = null;
    target.tvNoRecord = null;
  }
}
