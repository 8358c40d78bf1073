/*
 * Binds ESportActivity's three required views into its fields and attaches a debounced click
 * listener to the optional back control, forwarding taps to onClick. unbind clears the fields and
 * detaches the listener, and may run only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ESportActivity_ViewBinding implements Unbinder {
  private ESportActivity target;

  private View rlLeftIcon;

  @UiThread
  public ESportActivity_ViewBinding(ESportActivity target) {
    // With no explicit root, the views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESportActivity_ViewBinding(final ESportActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.ivSport = Utils.findRequiredViewAsType(source, R.id.ivSport, "field 'ivSport'", ImageView.class);
    // Because the handler is @Optional, a missing view is tolerated and no listener is bound.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIcon = view;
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
    ESportActivity target = this.target;
    // The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivSport = null;

    if (rlLeftIcon != null) {
      rlLeftIcon.setOnClickListener(null);
      rlLeftIcon = null;
    }
  }
}
