/*
 * ButterKnife-style binder for WelcomeActivity. The constructor finds the image and skip text
 * views under a root view, writes them into the activity's fields, and forwards skip clicks to
 * onClick. unbind undoes all of this.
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

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View tvJumpAdvertView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The activity's window decor view serves as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout.
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.ivWelcome, "field 'ivWelcome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvJumpAdvert, "field 'tvJumpAdvert'");
    target.tvJumpAdvert = Utils.castView(view, R.id.tvJumpAdvert, "field 'tvJumpAdvert'", TextView.class);
    tvJumpAdvertView = view;
    // The debouncing listener ignores repeat clicks arriving while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.tvJumpAdvert = null;

    tvJumpAdvertView.setOnClickListener(null);
    tvJumpAdvertView = null;
  }
}
