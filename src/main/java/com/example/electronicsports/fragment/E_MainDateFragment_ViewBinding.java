/*
 * Wires the views of E_MainDateFragment's layout to its fields and its click handler. The
 * constructor looks up nine views that must exist, then finds seven optional containers. For each
 * container it finds, it attaches a debouncing listener that forwards to target.onClick and
 * remembers the view. unbind reverses this: it clears the fragment's fields and detaches each
 * remembered listener, and it may run only once per binder.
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

public class E_MainDateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the binder as
   * spent.
   */
  private E_MainDateFragment target;

  /**
   * The seven View fields are kept only so unbind can remove their listeners; each stays null when
   * its container is absent from the layout.
   */
  private View rlGameResultView;

  private View rlBetComboPlacementView;

  private View rlBottomRefreshView;

  private View rlMenuView;

  private View rlSelectLeagueView;

  private View rlNoFinalizeView;

  private View rlFinalizeView;

  @UiThread
  public E_MainDateFragment_ViewBinding(final E_MainDateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field name in the message, when the id is
    // missing or the view's class does not match, so a layout change fails here rather than as a
    // later null.
    target.rvTopBar = Utils.findRequiredViewAsType(source, R.id.rvTopBar, "field 'rvTopBar'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvMoreGames = Utils.findRequiredViewAsType(source, R.id.rvMoreGames, "field 'rvMoreGames'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvAmountOfTotalComboBetPlacement = Utils.findRequiredViewAsType(source, R.id.tvAmountOfTotalComboBetPlacement, "field 'tvAmountOfTotalComboBetPlacement'", TextView.class);
    target.rlMenuDialog = Utils.findRequiredViewAsType(source, R.id.rlMenuDialog, "field 'rlMenuDialog'", RelativeLayout.class);
    // findViewById may return null for these optional containers, in which case no listener is
    // attached and unbind skips that field. All seven containers route to the same target.onClick,
    // which must tell them apart by the view's id.
    view = source.findViewById(R.id.rlGameResult);
    if (view != null) {
      rlGameResultView = view;
      // The debouncing listener ignores further clicks until the main thread has handled the
      // current one, so rapid taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlBetComboPlacement);
    if (view != null) {
      rlBetComboPlacementView = view;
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
    E_MainDateFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder no longer refers to the fragment.
    this.target = null;

    // Nulling the fragment's fields lets it outlive its view hierarchy without holding on to those
    // views.
    target.rvTopBar = null;
    target.mRefreshLayout = null;
    target.rvMoreGames = null;
    target.ivEmpty = null;
    target.ivRefresh = null;
    target.tvRefresh = null;
    target.ivMenu = null;
    target.tvAmountOfTotalComboBetPlacement = null;
    target.rlMenuDialog = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer reach the fragment.
    if (rlGameResultView != null) {
      rlGameResultView.setOnClickListener(null);
      rlGameResultView = null;
    }
    if (rlBetComboPlacementView != null) {
      rlBetComboPlacementView.setOnClickListener(null);
      rlBetComboPlacementView = null;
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
