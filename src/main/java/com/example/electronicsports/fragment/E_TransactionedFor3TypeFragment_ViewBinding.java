/*
 * Binds the tab fragment's TabLayout as a required view and clears it on unbind; a second unbind
 * throws because target is already null.
 */
package com.example.electronicsports.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.google.android.material.tabs.TabLayout;

public class E_TransactionedFor3TypeFragment_ViewBinding implements Unbinder {
  private E_TransactionedFor3TypeFragment target;

  @UiThread
  public E_TransactionedFor3TypeFragment_ViewBinding(E_TransactionedFor3TypeFragment target,
      View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_TransactionedFor3TypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
  }
}
