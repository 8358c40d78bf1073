/*
 * Binds E_MatchResultActivity's views into its fields and routes clicks from nine views to its
 * onClick. The three date labels are required: a missing one throws during binding, and each
 * always gets a listener. The six container views are looked up leniently and wired only when
 * present, so layouts may omit them. unbind nulls the fields, detaches every listener it attached,
 * and may run only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class E_MatchResultActivity_ViewBinding implements Unbinder {
  private E_MatchResultActivity target;

  /**
   * Each of these fields keeps one view that received a listener, so unbind can detach it later;
   * the optional ones stay null when absent.
   */
  private View view7f0b01d7;

  private View view7f0b01db;

  private View view7f0b01d6;

  private View view7f0b0267;

  private View view7f0b0255;

  private View view7f0b0076;

  private View view7f0b0243;

  private View view7f0b026a;

  private View view7f0b024c;

  @UiThread
  public E_MatchResultActivity_ViewBinding(E_MatchResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_MatchResultActivity_ViewBinding(final E_MatchResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // The view is found and cast in separate steps so the same reference can fill the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.match_result_lastday_tv, "field 'tv_timeYesterday'");
    target.tv_timeYesterday = Utils.castView(view, R.id.match_result_lastday_tv, "field 'tv_timeYesterday'", TextView.class);
    view7f0b01d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The today label is wired too, but onClick has no case for it, so its taps have no effect.
    view = Utils.findRequiredView(source, R.id.match_result_today_tv, "field 'tv_timeToday'");
    target.tv_timeToday = Utils.castView(view, R.id.match_result_today_tv, "field 'tv_timeToday'", TextView.class);
    view7f0b01db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_result_afterday_tv, "field 'tv_timeTomorrow'");
    target.tv_timeTomorrow = Utils.castView(view, R.id.match_result_afterday_tv, "field 'tv_timeTomorrow'", TextView.class);
    view7f0b01d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatchResultRV, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on, lookups use plain findViewById, so each of these views is wired only if the
    // layout contains it.
    view = source.findViewById(R.id.rlMenu);
    if (view != null) {
      view7f0b0267 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0b0255 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.choose_game_rl);
    if (view != null) {
      view7f0b0076 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlBottomRefresh);
    if (view != null) {
      view7f0b0243 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlNoFinalize);
    if (view != null) {
      view7f0b026a = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlFinalize);
    if (view != null) {
      view7f0b024c = view;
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
    E_MatchResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmpty = null;
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tv_timeYesterday = null;
    target.tv_timeToday = null;
    target.tv_timeTomorrow = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The three date labels are detached without null checks because the constructor always sets
    // them or fails.
    view7f0b01d7.setOnClickListener(null);
    view7f0b01d7 = null;
    view7f0b01db.setOnClickListener(null);
    view7f0b01db = null;
    view7f0b01d6.setOnClickListener(null);
    view7f0b01d6 = null;
    // The optional views are null-checked because the constructor may have skipped them.
    if (view7f0b0267 != null) {
      view7f0b0267.setOnClickListener(null);
      view7f0b0267 = null;
    }
    if (view7f0b0255 != null) {
      view7f0b0255.setOnClickListener(null);
      view7f0b0255 = null;
    }
    if (view7f0b0076 != null) {
      view7f0b0076.setOnClickListener(null);
      view7f0b0076 = null;
    }
    if (view7f0b0243 != null) {
      view7f0b0243.setOnClickListener(null);
      view7f0b0243 = null;
    }
    if (view7f0b026a != null) {
      view7f0b026a.setOnClickListener(null);
      view7f0b026a = null;
    }
    if (view7f0b024c != null) {
      view7f0b024c.setOnClickListener(null);
      view7f0b024c = null;
    }
  }
}
