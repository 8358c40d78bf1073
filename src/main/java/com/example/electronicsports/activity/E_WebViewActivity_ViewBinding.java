/*
 * Binds includeTopBar, ivLeftIcon, tvMiddleText and wvPage into E_WebViewActivity as required
 * views, and forwards clicks on rlLeftIcon to the activity's onClick when the layout has it.
 * unbind clears those fields and the listener, and throws if it is called a second time.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_WebViewActivity_ViewBinding implements Unbinder {
  private E_WebViewActivity target;

  private View rlLeftIconView;

  @UiThread
  public E_WebViewActivity_ViewBinding(E_WebViewActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_WebViewActivity_ViewBinding(final E_WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.includeTopBar = Utils.findRequiredView(source, R.id.includeTopBar, "field 'includeTopBar'");
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.wvPage = Utils.findRequiredViewAsType(source, R.id.wvPage, "field 'wvPage'", WebView.class);
    // Plain lookup to match @Optional on onClick: if the id is missing, no listener is set and
    // rlLeftIconView stays null.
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
    E_WebViewActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopBar = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.wvPage = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
