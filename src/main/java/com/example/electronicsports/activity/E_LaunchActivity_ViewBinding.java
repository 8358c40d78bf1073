/*
 * ButterKnife binding that fills E_LaunchActivity's tvContent from R.id.tvContent under the given
 * root, which is the window's decor view when no root is passed, and nulls it again on unbind.
 * findRequiredViewAsType fails when the view is missing or is not a TextView. unbind works once; a
 * second call throws because target is already null.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_LaunchActivity_ViewBinding implements Unbinder {
  private E_LaunchActivity target;

  @UiThread
  public E_LaunchActivity_ViewBinding(E_LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_LaunchActivity_ViewBinding(E_LaunchActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E_LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
