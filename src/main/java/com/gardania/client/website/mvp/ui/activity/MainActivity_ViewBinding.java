/*
 * Connects MainActivity's annotated fields to views under a given root, hooks up its touch and
 * click callbacks, and undoes all of it in unbind. Required views are looked up first and throw if
 * absent. The notice view and the click views are remembered in fields so that unbind can detach
 * their listeners. Every callback reaches the activity through the captured target, so detaching
 * them is what ends the views' hold on it.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.gardania.client.website.R;
import com.gardania.client.website.app.custom.ScrollViewText;

/**
 * Binds the home screen's views, its notice touch handler and its shortcut clicks (the clicks are
 * optional: an absent view gets no listener).
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the binding was already
   * released.
   */
  private MainActivity target;

  private View svtNoticeMessageView;

  /**
   * Slot i holds the view found for ids[i], or stays null when that id is absent.
   */
  private View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lint asks touch listeners to call performClick; this suppression silences that warning for the
   * notice view.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another class, and the
    // quoted text names the field in that error.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager2'", ViewPager2.class);
    target.llRightBar = Utils.findRequiredViewAsType(source, R.id.llRightBar, "field 'llRightBar'", LinearLayout.class);
    // Looked up as required here, but its click listener is attached later, in the id loop.
    view = Utils.findRequiredView(source, R.id.llRightWalletBar, "field 'llRightWalletBar' and method 'onClick'");
    target.llRightWalletBar = Utils.castView(view, R.id.llRightWalletBar, "field 'llRightWalletBar'", LinearLayout.class);
    target.tvLoginInfoWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvLoginInfoWalletBalance, "field 'tvLoginInfoWalletBalance'", TextView.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivPlaceholder, "field 'ivPlaceholder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.svtNoticeMessage, "field 'svtNoticeMessage' and method 'onTouch'");
    target.svtNoticeMessage = Utils.castView(view, R.id.svtNoticeMessage, "field 'svtNoticeMessage'", ScrollViewText.class);
    // Kept so that unbind can remove the touch listener.
    svtNoticeMessageView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Returns the activity's answer, so a true result consumes the touch.
        return target.onTouch(touchedView, event);
      }
    });
    target.ivMainHome = Utils.findRequiredViewAsType(source, R.id.ivMainHome, "field 'ivMainHome'", ImageView.class);
    target.tvMainHome = Utils.findRequiredViewAsType(source, R.id.tvMainHome, "field 'tvMainHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tvProfileAccountAmount = Utils.findRequiredViewAsType(source, R.id.tvProfileAccountAmount, "field 'tvProfileAccountAmount'", TextView.class);
    target.tv_zxqb = Utils.findRequiredViewAsType(source, R.id.tv_zxqb, "field 'tv_zxqb'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
    target.rg_mainTab = Utils.findRequiredViewAsType(source, R.id.rg_mainTab, "field 'rg_mainTab'", RadioGroup.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderLayout.class);
    target.flImageSlider = Utils.findRequiredViewAsType(source, R.id.flImageSlider, "field 'flImageSlider'", FrameLayout.class);

    // One listener for all ten click ids, each forwarded to onClick.
    int[] ids = {R.id.tv_login, R.id.tv_grzx, R.id.rlMainOffer, R.id.rlProfileTransfer, R.id.rlProfileDeposit,
        R.id.rlProfileWithdrawal, R.id.rlMainService, R.id.rlMainAccount, R.id.customFABL, R.id.llRightWalletBar};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Plain findViewById returns null instead of throwing. tv_login and llRightWalletBar were
      // already found as required, so their slots are always filled.
      view = source.findViewById(ids[i]);
      if (view != null) {
        clickViews[i] = view;
        // Each view gets its own debouncing listener, which passes the tapped view on so onClick
        // can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.llRightBar = null;
    target.llRightWalletBar = null;
    target.tvLoginInfoWalletBalance = null;
    target.ivPlaceholder = null;
    target.svtNoticeMessage = null;
    target.ivMainHome = null;
    target.tvMainHome = null;
    target.tv_login = null;
    target.tvProfileAccountAmount = null;
    target.tv_zxqb = null;
    target.tv_name = null;
    target.tvLevel = null;
    target.img_level = null;
    target.rg_mainTab = null;
    target.imageSlider = null;
    target.flImageSlider = null;

    // No null check is needed: the constructor cannot finish without this view.
    svtNoticeMessageView.setOnTouchListener(null);
    svtNoticeMessageView = null;
    for (int i = 0; i < clickViews.length; i++) {
      // Slots for ids absent from the layout are null and are skipped.
      if (clickViews[i] != null) {
        clickViews[i].setOnClickListener(null);
        clickViews[i] = null;
      }
    }
  }
}
