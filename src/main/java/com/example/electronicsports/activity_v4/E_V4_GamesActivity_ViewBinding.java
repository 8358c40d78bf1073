/*
 * Binds the game picker activity's grid and three header icons, and routes clicks on the left
 * icon, right icon and submit view to its onViewClicked method, which tells them apart by id.
 * Every lookup is required, so a layout missing any of these ids fails at bind time. unbind clears
 * the fields and listeners once and throws if called again.
 */
package com.example.electronicsports.activity_v4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_V4_GamesActivity_ViewBinding implements Unbinder {
  private E_V4_GamesActivity target;

  private View viewFormatImg;

  private View viewImg3;

  private View viewRegisterActive;

  @UiThread
  public E_V4_GamesActivity_ViewBinding(E_V4_GamesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_V4_GamesActivity_ViewBinding(final E_V4_GamesActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    viewFormatImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The middle icon gets no click listener and is only given an image in init.
    target.ivMiddleIcon = Utils.findRequiredViewAsType(source, R.id.ivMiddleIcon, "field 'ivMiddleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view has no field on the activity, and only this reference is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.img_submit, "method 'onViewClicked'");
    viewRegisterActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    E_V4_GamesActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ivLeftIcon = null;
    target.ivMiddleIcon = null;
    target.ivRightIcon = null;

    viewFormatImg.setOnClickListener(null);
    viewFormatImg = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewRegisterActive.setOnClickListener(null);
    viewRegisterActive = null;
  }
}
