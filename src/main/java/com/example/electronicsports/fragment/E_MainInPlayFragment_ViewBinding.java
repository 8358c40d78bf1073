/*
 * Connects E_MainInPlayFragment's @BindView fields and its @OnClick handler to the inflated
 * layout. The constructor fills seven fields that must be present. For six optional containers it
 * attaches a debouncing listener that forwards to the fragment's single onClick, keeping each view
 * it finds. unbind clears the fields and those listeners, and throws if called twice.
 */
package com.example.electronicsports.fragment;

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

public class E_MainInPlayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private E_MainInPlayFragment target;

  /**
   * Kept so unbind can detach the listener; stays null when the layout lacks the container.
   */
  private View rlGameResultView;

  private View rlBottomRefreshView;

  private View rlMenuView;

  private View rlSelectLeagueView;

  private View rlNoFinalizeView;

  private View rlFinalizeView;

  @UiThread
  public E_MainInPlayFragment_ViewBinding(final E_MainInPlayFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here with the field name in the message, so
    // a layout edit fails at binding time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvGamesInPlay = Utils.findRequiredViewAsType(source, R.id.rvGamesInPlay, "field 'rvGamesInPlay'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.rlMenuDialog = Utils.findRequiredViewAsType(source, R.id.rlMenuDialog, "field 'rlMenuDialog'", RelativeLayout.class);
    // findViewById may return null for these optional containers. The fragment's onClick tells
    // them apart by getId, so these ids must match its branches.
    view = source.findViewById(R.id.rlGameResult);
    if (view != null) {
      rlGameResultView = view;
      // After a click, further clicks are ignored until the main thread has handled it, so rapid
      // taps reach onClick once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    E_MainInPlayFragment target = this.target;
    // The null check makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fields releases the views, so the fragment does not hold its old view
    // hierarchy.
    target.mRefreshLayout = null;
    target.rvGamesInPlay = null;
    target.ivEmpty = null;
    target.ivRefresh = null;
    target.tvRefresh = null;
    target.ivMenu = null;
    target.rlMenuDialog = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment.
    if (rlGameResultView != null) {
      rlGameResultView.setOnClickListener(null);
      rlGameResultView = null;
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
  }
}
