/*
 * Connects WebViewActivity's eleven view fields and its onClick handler to views under a root
 * view, and releases them in unbind. All eleven fields are required. Five of them, the pull-down
 * image, the two right-hand texts and the two right-hand images, also get click listeners. Six
 * more click targets are optional and wired only if the layout contains them. Every click,
 * required or optional, goes to the same target.onClick.
 */
package com.gardania.client.website.mvp.ui.activity;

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

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second call.
   */
  private WebViewActivity target;

  /**
   * These five are always set once the constructor finishes, since their views are required.
   */
  private View ivPullDownClickView;
  private View tvRightTextClickView;
  private View tvRightText2ClickView;
  private View ivRightImg3ClickView;
  private View ivRightImg4ClickView;
  /**
   * These six stay null when the layout lacks the matching view.
   */
  private View rlMainAccountClickView;
  private View llGoBackClickView;
  private View rlMainHomeClickView;
  private View rlMainReChargeClickView;
  private View rlMainOfferClickView;
  private View rlMainProfileClickView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the decor view, so the search spans the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // includeTopBar is kept as a plain View, so no type check applies to it.
    target.includeTopBar = Utils.findRequiredView(source, R.id.includeTopBar, "field 'includeTopBar'");
    target.rlTopTab = Utils.findRequiredViewAsType(source, R.id.rlTopTab, "field 'rlTopTab'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // Finding the view and casting it in two steps lets the same View serve both as the typed
    // field and as the click view. castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.ivPullDown, "field 'ivPullDown'");
    target.ivPullDown = Utils.castView(view, R.id.ivPullDown, "field 'ivPullDown'", ImageView.class);
    ivPullDownClickView = view;
    // Repeated quick clicks are filtered by the debouncing listener before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightText2, "field 'tvRightText2'");
    target.tvRightText2 = Utils.castView(view, R.id.tvRightText2, "field 'tvRightText2'", TextView.class);
    tvRightText2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightImg3, "field 'ivRightImg3'");
    target.ivRightImg3 = Utils.castView(view, R.id.ivRightImg3, "field 'ivRightImg3'", ImageView.class);
    ivRightImg3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightImg4, "field 'ivRightImg4'");
    target.ivRightImg4 = Utils.castView(view, R.id.ivRightImg4, "field 'ivRightImg4'", ImageView.class);
    ivRightImg4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wvPage and rl are bound as fields only and receive no click listener.
    target.wvPage = Utils.findRequiredViewAsType(source, R.id.wvPage, "field 'wvPage'", WebView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // From here on, lookups may return null and are then skipped, so the layout may leave out any
    // of these six views.
    view = source.findViewById(R.id.rlMainAccount);
    if (view != null) {
      rlMainAccountClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llGoBack);
    if (view != null) {
      llGoBackClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainHome);
    if (view != null) {
      rlMainHomeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainReCharge);
    if (view != null) {
      rlMainReChargeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainOffer);
    if (view != null) {
      rlMainOfferClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainProfile);
    if (view != null) {
      rlMainProfileClickView = view;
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
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, including the WebView.
    target.includeTopBar = null;
    target.rlTopTab = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivPullDown = null;
    target.tvRightText = null;
    target.tvRightText2 = null;
    target.ivRightImg3 = null;
    target.ivRightImg4 = null;
    target.wvPage = null;
    target.rl = null;

    // No null checks are needed here: a successful constructor always set these five, because a
    // missing one would have thrown.
    ivPullDownClickView.setOnClickListener(null);
    ivPullDownClickView = null;
    tvRightTextClickView.setOnClickListener(null);
    tvRightTextClickView = null;
    tvRightText2ClickView.setOnClickListener(null);
    tvRightText2ClickView = null;
    ivRightImg3ClickView.setOnClickListener(null);
    ivRightImg3ClickView = null;
    ivRightImg4ClickView.setOnClickListener(null);
    ivRightImg4ClickView = null;
    // The optional six need null checks because they may never have been found.
    if (rlMainAccountClickView != null) {
      rlMainAccountClickView.setOnClickListener(null);
      rlMainAccountClickView = null;
    }
    if (llGoBackClickView != null) {
      llGoBackClickView.setOnClickListener(null);
      llGoBackClickView = null;
    }
    if (rlMainHomeClickView != null) {
      rlMainHomeClickView.setOnClickListener(null);
      rlMainHomeClickView = null;
    }
    if (rlMainReChargeClickView != null) {
      rlMainReChargeClickView.setOnClickListener(null);
      rlMainReChargeClickView = null;
    }
    if (rlMainOfferClickView != null) {
      rlMainOfferClickView.setOnClickListener(null);
      rlMainOfferClickView = null;
    }
    if (rlMainProfileClickView != null) {
      rlMainProfileClickView.setOnClickListener(null);
      rlMainProfileClickView = null;
    }
  }
}
