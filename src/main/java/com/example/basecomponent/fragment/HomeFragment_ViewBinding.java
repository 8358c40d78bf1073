/*
 * Looks up the refresh layout in a fragment's view and assigns it to the fragment's rlf field,
 * then clears that field on unbind.
 */
package com.example.basecomponent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.basecomponent.R;
import com.example.basecomponent.custom.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {

  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rlf = Utils.findRequiredViewAsType(source, R.id.rlf, "field 'rlf'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlf = null;
  }
}
