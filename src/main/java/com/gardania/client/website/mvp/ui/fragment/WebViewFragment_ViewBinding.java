/*
 * Binds the views of WebViewFragment, sends its clicks to that fragment's onClick, and clears both
 * in unbind. Fifteen view fields are filled from the inflated source. ivPullDown, tvRightText,
 * tvRightText2 and ivRightImg3 are required and also clickable. llGoBack and the four rlMain rows
 * are click-only and are looked up with findViewById, so they may be missing from the layout.
 * Click views are kept in fields so unbind can detach their listeners, and a binding can be
 * unbound only once.
 */
package com.gardania.client.website.mvp.ui.fragment;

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

import com.gardania.client.website.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Four required click views and five optional ones; the optional fields stay null when their
   * view is absent, which unbind checks for.
   */
  private View ivPullDownClick;
  private View tvRightTextClick;
  private View tvRightText2Click;
  private View ivRightImg3Click;
  private View llGoBackClick;
  private View rlMainHomeClick;
  private View rlMainReChargeClick;
  private View rlMainOfferClick;
  private View rlMainProfileClick;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    View view;
    // includeTopBar is taken as a plain View with no type check, unlike the fields below it.
    target.includeTopBar = Utils.findRequiredView(source, R.id.includeTopBar, "field 'includeTopBar'");
    target.rlTopTab = Utils.findRequiredViewAsType(source, R.id.rlTopTab, "field 'rlTopTab'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // Found once and then cast, so the field and the click listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.ivPullDown, "field 'ivPullDown'");
    target.ivPullDown = Utils.castView(view, R.id.ivPullDown, "field 'ivPullDown'", ImageView.class);
    ivPullDownClick = view;
    // Every listener forwards to target.onClick, so that method must tell clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightText2, "field 'tvRightText2'");
    target.tvRightText2 = Utils.castView(view, R.id.tvRightText2, "field 'tvRightText2'", TextView.class);
    tvRightText2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightImg3, "field 'ivRightImg3'");
    target.ivRightImg3 = Utils.castView(view, R.id.ivRightImg3, "field 'ivRightImg3'", ImageView.class);
    ivRightImg3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only; none of them gets a click listener here.
    target.wvPage = Utils.findRequiredViewAsType(source, R.id.wvPage, "field 'wvPage'", WebView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivMainHome = Utils.findRequiredViewAsType(source, R.id.ivMainHome, "field 'ivMainHome'", ImageView.class);
    target.tvMainHome = Utils.findRequiredViewAsType(source, R.id.tvMainHome, "field 'tvMainHome'", TextView.class);
    target.ivMainReCharge = Utils.findRequiredViewAsType(source, R.id.ivMainReCharge, "field 'ivMainReCharge'", ImageView.class);
    target.tvMainReCharge = Utils.findRequiredViewAsType(source, R.id.tvMainReCharge, "field 'tvMainReCharge'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // findViewById gives null when the layout lacks the id, so the listener is attached only when
    // the view exists.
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
    view = source.findViewById(R.id.rlMainHome);
    if (view != null) {
      rlMainHomeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainReCharge);
    if (view != null) {
      rlMainReChargeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainOffer);
    if (view != null) {
      rlMainOfferClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainProfile);
    if (view != null) {
      rlMainProfileClick = view;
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
    // target is cleared before the fields so a repeated unbind throws instead of working on the
    // fragment a second time.
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no views from the old layout after unbind.
    target.includeTopBar = null;
    target.rlTopTab = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivPullDown = null;
    target.tvRightText = null;
    target.tvRightText2 = null;
    target.ivRightImg3 = null;
    target.wvPage = null;
    target.rlBottom = null;
    target.ivMainHome = null;
    target.tvMainHome = null;
    target.ivMainReCharge = null;
    target.tvMainReCharge = null;
    target.rl = null;

    // The four required click views are detached without checks because construction guaranteed
    // they exist.
    ivPullDownClick.setOnClickListener(null);
    ivPullDownClick = null;
    tvRightTextClick.setOnClickListener(null);
    tvRightTextClick = null;
    tvRightText2Click.setOnClickListener(null);
    tvRightText2Click = null;
    ivRightImg3Click.setOnClickListener(null);
    ivRightImg3Click = null;
    // Optional click views are detached only if construction found them.
    if (llGoBackClick != null) {
      llGoBackClick.setOnClickListener(null);
      llGoBackClick = null;
    }
    if (rlMainHomeClick != null) {
      rlMainHomeClick.setOnClickListener(null);
      rlMainHomeClick = null;
    }
    if (rlMainReChargeClick != null) {
      rlMainReChargeClick.setOnClickListener(null);
      rlMainReChargeClick = null;
    }
    if (rlMainOfferClick != null) {
      rlMainOfferClick.setOnClickListener(null);
      rlMainOfferClick = null;
    }
    if (rlMainProfileClick != null) {
      rlMainProfileClick.setOnClickListener(null);
      rlMainProfileClick = null;
    }
  }
}
