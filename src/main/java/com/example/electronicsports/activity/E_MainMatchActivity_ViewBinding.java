/*
 * Binds E_MainMatchActivity to its layout the way Butter Knife does: the constructor looks up nine
 * required views and writes them into the activity's fields. It also attaches debouncing click
 * listeners to seven optional views, and each listener forwards to target.onClick. unbind undoes
 * both steps, clears the field references and detaches the listeners, and it may be called only
 * once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class E_MainMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private E_MainMatchActivity target;

  /**
   * Kept only so unbind can detach the listeners; each stays null when its view is absent from the
   * layout.
   */
  private View rlLeftIconView;
  private View rlBottomRefreshView;
  private View rlMenuView;
  private View rlSelectLeagueView;
  private View rlNoFinalizeView;
  private View rlFinalizeView;
  private View rlGameResultView;

  @UiThread
  public E_MainMatchActivity_ViewBinding(E_MainMatchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_MainMatchActivity_ViewBinding(final E_MainMatchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // each of these nine views must exist in the layout.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvMatch = Utils.findRequiredViewAsType(source, R.id.rvMatch, "field 'rvMatch'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.rlMenuDialog = Utils.findRequiredViewAsType(source, R.id.rlMenuDialog, "field 'rlMenuDialog'", RelativeLayout.class);
    View view;
    // Click targets are optional, matching @Optional on onClick: a missing id is skipped rather
    // than treated as an error.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlBottomRefresh);
    if (view != null) {
      rlBottomRefreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMenu);
    if (view != null) {
      rlMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlSelectLeague);
    if (view != null) {
      rlSelectLeagueView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlNoFinalize);
    if (view != null) {
      rlNoFinalizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlFinalize);
    if (view != null) {
      rlFinalizeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlGameResult);
    if (view != null) {
      rlGameResultView = view;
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
    E_MainMatchActivity target = this.target;
    // Guards against a second unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbinding.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivRefresh = null;
    target.tvRefresh = null;
    target.mRefreshLayout = null;
    target.rvMatch = null;
    target.ivEmpty = null;
    target.ivMenu = null;
    target.rlMenuDialog = null;

    // Each listener is removed so the view no longer refers back to the activity through the
    // anonymous listener.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlBottomRefreshView != null) {
      rlBottomRefreshView.setOnClickListener(null);
      rlBottomRefreshView = null;
    }
    if (rlMenuView != null) {
      rlMenuView.setOnClickListener(null);
      rlMenuView = null;
    }
    if (rlSelectLeagueView != null) {
      rlSelectLeagueView.setOnClickListener(null);
      rlSelectLeagueView = null;
    }
    if (rlNoFinalizeView != null) {
      rlNoFinalizeView.setOnClickListener(null);
      rlNoFinalizeView = null;
    }
    if (rlFinalizeView != null) {
      rlFinalizeView.setOnClickListener(null);
      rlFinalizeView = null;
    }
    if (rlGameResultView != null) {
      rlGameResultView.setOnClickListener(null);
      rlGameResultView = null;
    }
  }
}
