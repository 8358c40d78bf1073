/*
 * Fills the fragment's rvToday and mRefreshLayout from the inflated view, and clears them again on
 * unbind. Construction throws if either id is missing or the view found there is of another class.
 * unbind may run only once.
 */
package com.example.electronicsports.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class E_MainTodayFragment_ViewBinding implements Unbinder {
  private E_MainTodayFragment target;

  @UiThread
  public E_MainTodayFragment_ViewBinding(E_MainTodayFragment target, View source) {
    this.target = target;

    target.rvToday = Utils.findRequiredViewAsType(source, R.id.rvToday, "field 'rvToday'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_MainTodayFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.rvToday = null;
    target.mRefreshLayout = null;
  }
}
