/*
 * Binds E_MessageActivity's header, tab and pager views into its fields, sends rlLeftIcon clicks
 * to its onClick, and undoes both on unbind. The one-argument constructor searches the window's
 * decor view. unbind may run only once, because it nulls target first and a second call finds it
 * null and throws.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.google.android.material.tabs.TabLayout;

public class E_MessageActivity_ViewBinding implements Unbinder {
  private E_MessageActivity target;

  private View rlLeftIconView;

  @UiThread
  public E_MessageActivity_ViewBinding(E_MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_MessageActivity_ViewBinding(final E_MessageActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tlMessage = Utils.findRequiredViewAsType(source, R.id.tlMessage, "field 'tlMessage'", TabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vpMessage, "field 'vpMessage'", ViewPager.class);
    // rlLeftIcon is optional: if the layout lacks it, no listener is set and rlLeftIconView stays
    // null, which unbind checks before clearing.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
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
    E_MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above instead of running
    // the clearing again.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tlMessage = null;
    target.vpMessage = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
