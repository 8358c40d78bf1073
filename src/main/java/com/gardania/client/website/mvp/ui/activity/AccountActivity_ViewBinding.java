/*
 * Wires AccountActivity's views and click handlers, and removes them again in unbind. The
 * constructor looks up the required views, which throws if one is missing. It attaches debouncing
 * listeners that forward to target.onClick. The bottom-bar ids are looked up optionally and
 * skipped when absent. unbind clears every field and listener and throws if it is called a second
 * time.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardania.client.website.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View ivLeftIconView;

  private View rlMainServiceView;

  private View rlMainOfferView;

  private View rlMainHomeView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has the wrong type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    View view;
    // ivLeftIcon is both a field and a click target, so the view is also kept in ivLeftIconView to
    // clear its listener later.
    view = Utils.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = Utils.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // A debouncing listener ignores further clicks until the main thread has processed the current
    // one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // The layout may lack these ids, which matches @Optional on onClick. With a null result the
    // holder field stays null and no listener is set.
    view = source.findViewById(R.id.rlMainService);
    if (view != null) {
      rlMainServiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainOffer);
    if (view != null) {
      rlMainOfferView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMainHome);
    if (view != null) {
      rlMainHomeView = view;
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
    AccountActivity target = this.target;
    // The null target marks a finished unbind, so a second call fails loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.tab = null;
    target.vp = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;

    // The constructor always sets ivLeftIconView, so it needs no null check; the optional views
    // do.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    if (rlMainServiceView != null) {
      rlMainServiceView.setOnClickListener(null);
      rlMainServiceView = null;
    }
    if (rlMainOfferView != null) {
      rlMainOfferView.setOnClickListener(null);
      rlMainOfferView = null;
    }
    if (rlMainHomeView != null) {
      rlMainHomeView.setOnClickListener(null);
      rlMainHomeView = null;
    }
  }
}
