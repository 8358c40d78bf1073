/*
 * Binds WebViewActivity's top bar, web view and container into its fields, and routes clicks from
 * four required header controls and one optional back row to the activity's onClick(View).
 * Clickable required views are fetched as plain Views and then cast separately, so the same object
 * can fill the typed field and also be kept for listener removal. unbind nulls the fields and
 * detaches the listeners, and a second call throws because target is cleared on the first.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivPullDownClick;
  private View tvRightTextClick;
  private View tvRightText2Click;
  private View ivRightImg3Click;

  private View llGoBackClick;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Because the decor view is the root, setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // includeTopBar is kept as a plain View, so no class check is made for it.
    target.includeTopBar = Utils.findRequiredView(source, R.id.includeTopBar, "field 'includeTopBar'");
    target.rlTopTab = Utils.findRequiredViewAsType(source, R.id.rlTopTab, "field 'rlTopTab'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // Looked up once and reused for both the typed field and the click listener; castView throws
    // if the view is not an ImageView.
    View ivPullDown = Utils.findRequiredView(source, R.id.ivPullDown, "field 'ivPullDown'");
    target.ivPullDown = Utils.castView(ivPullDown, R.id.ivPullDown, "field 'ivPullDown'", ImageView.class);
    ivPullDownClick = ivPullDown;
    ivPullDown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvRightText = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = Utils.castView(tvRightText, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextClick = tvRightText;
    tvRightText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvRightText2 = Utils.findRequiredView(source, R.id.tvRightText2, "field 'tvRightText2'");
    target.tvRightText2 = Utils.castView(tvRightText2, R.id.tvRightText2, "field 'tvRightText2'", TextView.class);
    tvRightText2Click  = tvRightText2;
    tvRightText2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View ivRightImg3 = Utils.findRequiredView(source, R.id.ivRightImg3, "field 'ivRightImg3'");
    target.ivRightImg3 = Utils.castView(ivRightImg3, R.id.ivRightImg3, "field 'ivRightImg3'", ImageView.class);
    ivRightImg3Click = ivRightImg3;
    ivRightImg3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wvPage = Utils.findRequiredViewAsType(source, R.id.wvPage, "field 'wvPage'", WebView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // llGoBack is optional: if the layout lacks it, llGoBackClick stays null and no listener is
    // set.
    View view;
    view = source.findViewById(R.id.llGoBack);
    if (view != null) {
      llGoBackClick = view;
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopBar = null;
    target.rlTopTab = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivPullDown = null;
    target.tvRightText = null;
    target.tvRightText2 = null;
    target.ivRightImg3 = null;
    target.wvPage = null;
    target.rl = null;
    // These four views were required at construction, so they are non-null here and are detached
    // without checks, unlike llGoBackClick below.
    ivPullDownClick.setOnClickListener(null);
    ivPullDownClick = null;
    tvRightTextClick.setOnClickListener(null);
    tvRightTextClick = null;
    tvRightText2Click.setOnClickListener(null);
    tvRightText2Click = null;
    ivRightImg3Click.setOnClickListener(null);
    ivRightImg3Click = null;
    if (llGoBackClick != null) {
      llGoBackClick.setOnClickListener(null);
      llGoBackClick = null;
    }
  }
}
