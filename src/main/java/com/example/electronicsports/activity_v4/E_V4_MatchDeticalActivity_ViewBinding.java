/*
 * Binds E_V4_MatchDeticalActivity to its layout. The constructor finds thirty-five required views
 * and assigns each one to an activity field, then routes clicks on img_live, close_live and
 * rlLeftIcon to one onViewClicked method. The three clickable views are also kept here so unbind
 * can detach their listeners after it sets every activity view field back to null.
 */
package com.example.electronicsports.activity_v4;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_V4_MatchDeticalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings have already been cleared.
   */
  private E_V4_MatchDeticalActivity target;

  /**
   * Holds the img_live view so unbind can remove its click listener, and the next two fields do
   * the same for close_live and rlLeftIcon.
   */
  private View view2131427612;

  private View view2131427451;

  private View view2131427925;

  @UiThread
  public E_V4_MatchDeticalActivity_ViewBinding(E_V4_MatchDeticalActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_V4_MatchDeticalActivity_ViewBinding(final E_V4_MatchDeticalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id under source and casts it to the given class,
    // throwing if the view is absent or of another type. Because every lookup is required, a
    // layout missing any of these ids makes the constructor fail.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.imgGameType = Utils.findRequiredViewAsType(source, R.id.img_game_type, "field 'imgGameType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInPlay = Utils.findRequiredViewAsType(source, R.id.tv_inPlay, "field 'tvInPlay'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ll_line = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'll_line'", LinearLayout.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.tv_lineType = Utils.findRequiredViewAsType(source, R.id.tv_lineType, "field 'tv_lineType'", TextView.class);
    target.tvAway = Utils.findRequiredViewAsType(source, R.id.tv_away, "field 'tvAway'", TextView.class);
    target.imgAway = Utils.findRequiredViewAsType(source, R.id.img_away, "field 'imgAway'", ImageView.class);
    // llAway is cast to RelativeLayout while llHome is a LinearLayout, so the layout must use
    // exactly those types.
    target.llAway = Utils.findRequiredViewAsType(source, R.id.ll_away, "field 'llAway'", RelativeLayout.class);
    target.llGameTypeBg = Utils.findRequiredViewAsType(source, R.id.ll_gameType_bg, "field 'llGameTypeBg'", LinearLayout.class);
    target.rv_market_tabs = Utils.findRequiredViewAsType(source, R.id.rv_market_tabs, "field 'rv_market_tabs'", RecyclerView.class);
    target.vp_markets = Utils.findRequiredViewAsType(source, R.id.vp_markets, "field 'vp_markets'", ViewPager.class);
    target.tv_BO = Utils.findRequiredViewAsType(source, R.id.tv_BO, "field 'tv_BO'", TextView.class);
    // The WebView is passed to the activity like any other view, and nothing here configures it.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // A clickable view is fetched with findRequiredView first, so the same reference can be cast
    // into the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_live, "field 'img_live' and method 'onViewClicked'");
    target.img_live = Utils.castView(view, R.id.img_live, "field 'img_live'", ImageView.class);
    view2131427612 = view;
    // Clicks go through Butter Knife's debouncing listener, which filters out rapid repeats, to
    // one onViewClicked that must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.includeTopBar, "field 'includeTopBar'", RelativeLayout.class);
    // close_live follows the same pattern and sends its clicks to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.close_live, "field 'close_live' and method 'onViewClicked'");
    target.close_live = Utils.castView(view, R.id.close_live, "field 'close_live'", ImageView.class);
    view2131427451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_live = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.imgHome1 = Utils.findRequiredViewAsType(source, R.id.img_home1, "field 'imgHome1'", ImageView.class);
    target.tvHome1 = Utils.findRequiredViewAsType(source, R.id.tv_home1, "field 'tvHome1'", TextView.class);
    target.tvAway1 = Utils.findRequiredViewAsType(source, R.id.tv_away1, "field 'tvAway1'", TextView.class);
    target.imgAway1 = Utils.findRequiredViewAsType(source, R.id.img_away1, "field 'imgAway1'", ImageView.class);
    target.tv_line01 = Utils.findRequiredViewAsType(source, R.id.tv_line01, "field 'tv_line01'", TextView.class);
    target.tv_line02 = Utils.findRequiredViewAsType(source, R.id.tv_line02, "field 'tv_line02'", TextView.class);
    target.Info = Utils.findRequiredViewAsType(source, R.id.Info, "field 'Info'", LinearLayout.class);
    // The activity has no field for rlLeftIcon; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rlLeftIcon, "method 'onViewClicked'");
    view2131427925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    E_V4_MatchDeticalActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-five view fields go back to null, so after unbind the activity holds no views and
    // any code that reads them gets null.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.imgGameType = null;
    target.tvTitle = null;
    target.tvInPlay = null;
    target.imgHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.tvTime = null;
    target.ll_line = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.tv_lineType = null;
    target.tvAway = null;
    target.imgAway = null;
    target.llAway = null;
    target.llGameTypeBg = null;
    target.rv_market_tabs = null;
    target.vp_markets = null;
    target.tv_BO = null;
    target.webview = null;
    target.img_live = null;
    target.flVideoContainer = null;
    target.rl_head = null;
    target.includeTopBar = null;
    target.close_live = null;
    target.rl_live = null;
    target.ll_info = null;
    target.imgHome1 = null;
    target.tvHome1 = null;
    target.tvAway1 = null;
    target.imgAway1 = null;
    target.tv_line01 = null;
    target.tv_line02 = null;
    target.Info = null;

    // Only the three clickable views got listeners, so only they are detached and released here.
    view2131427612.setOnClickListener(null);
    view2131427612 = null;
    view2131427451.setOnClickListener(null);
    view2131427451 = null;
    view2131427925.setOnClickListener(null);
    view2131427925 = null;
  }
}
