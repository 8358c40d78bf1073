/*
 * Connects CurrencyExchangeRecordFragment to the four views it uses, each looked up by id as a
 * required view, so a layout that lacks any of them fails at bind time. No click handlers are
 * wired here, because the fragment sets its own listeners in setupAdapter.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class CurrencyExchangeRecordFragment_ViewBinding implements Unbinder {
  private CurrencyExchangeRecordFragment target;

  @UiThread
  public CurrencyExchangeRecordFragment_ViewBinding(CurrencyExchangeRecordFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the error message.
    target.rvCurrencyExchangeRecordList = Utils.findRequiredViewAsType(source, R.id.rvCurrencyExchangeRecordList, "field 'rvCurrencyExchangeRecordList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.llNoRecord, "field 'llNoRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyExchangeRecordFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code that touches the views afterwards gets
    // a NullPointerException.
    target.rvCurrencyExchangeRecordList = null;
    target.swipeContainer = null;
    target.tvNoRecord = null;
    target.llNoRecord = null;
  }
}
