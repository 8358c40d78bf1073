/*
 * Binds the support screen's five required views into E_SupportActivity and, when the layout has
 * rlLeftIcon, routes its clicks to onClick; unbind clears those fields and the listener. A missing
 * required view fails at bind time, while a missing rlLeftIcon just leaves the back action
 * unbound.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_SupportActivity_ViewBinding implements Unbinder {
  private E_SupportActivity target;

  /**
   * Holds the view found for rlLeftIcon, or null when the layout lacks it; kept so unbind can
   * remove its listener.
   */
  private View viewLeftIcon;

  @UiThread
  public E_SupportActivity_ViewBinding(E_SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_SupportActivity_ViewBinding(final E_SupportActivity target, View source) {
    this.target = target;

    View view;
    // ivLeftIcon only gets its field here; back clicks come through rlLeftIcon.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvSupportList = Utils.findRequiredViewAsType(source, R.id.rvSupportList, "field 'rvSupportList'", RecyclerView.class);
    target.tvSupportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvSupportHeaderTitle, "field 'tvSupportHeaderTitle'", TextView.class);
    target.tv_website = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tv_website'", TextView.class);
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      viewLeftIcon = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    E_SupportActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvSupportList = null;
    target.tvSupportHeaderTitle = null;
    target.tv_website = null;

    // This null check is needed because rlLeftIcon was looked up as optional.
    if (viewLeftIcon != null) {
      viewLeftIcon.setOnClickListener(null);
      viewLeftIcon = null;
    }
  }
}
