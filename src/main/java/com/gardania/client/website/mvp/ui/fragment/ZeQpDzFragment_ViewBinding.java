/*
 * Sets ZeQpDzFragment's rvGamesList to the required view from source, which throws if the view is
 * missing, and sets it back to null on unbind.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ZeQpDzFragment_ViewBinding implements Unbinder {
  private ZeQpDzFragment target;

  @UiThread
  public ZeQpDzFragment_ViewBinding(ZeQpDzFragment target, View source) {
    this.target = target;

    target.rvGamesList = Utils.findRequiredViewAsType(source, R.id.rvGamesList, "field 'rvGamesList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeQpDzFragment target = this.target;
    // Nulling target below makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGamesList = null;
  }
}
