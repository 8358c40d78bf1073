/*
 * Connects SlotMachinesDetailsActivity to its layout: it looks up each bound view by id into the
 * activity's fields and routes clicks on rlLeftIcon to the activity's onClick. unbind later clears
 * those fields and detaches the listener. The five views must exist in the layout, while
 * rlLeftIcon may be missing. A second unbind call throws.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class SlotMachinesDetailsActivity_ViewBinding implements Unbinder {
  private SlotMachinesDetailsActivity target;

  /**
   * Kept so unbind can detach the listener; stays null when the layout has no rlLeftIcon.
   */
  private View rlLeftIconView;

  @UiThread
  public SlotMachinesDetailsActivity_ViewBinding(SlotMachinesDetailsActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlotMachinesDetailsActivity_ViewBinding(final SlotMachinesDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvTopButton = Utils.findRequiredViewAsType(source, R.id.rvTopButton, "field 'rvTopButton'", RecyclerView.class);
    target.rvPlatformGames = Utils.findRequiredViewAsType(source, R.id.rvPlatformGames, "field 'rvPlatformGames'", RecyclerView.class);
    target.svGamesSlotMachines = Utils.findRequiredViewAsType(source, R.id.svGamesSlotMachines, "field 'svGamesSlotMachines'", SearchView.class);
    // Plain findViewById: a missing rlLeftIcon leaves the click unbound instead of failing,
    // matching @Optional on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // DebouncingOnClickListener drops clicks that follow too quickly after one another before
      // forwarding to the activity.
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
    SlotMachinesDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the bindings count as released even though the activity fields are reset
    // afterwards.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvTopButton = null;
    target.rvPlatformGames = null;
    target.svGamesSlotMachines = null;

    // Removing the listener stops it from holding the activity after unbinding.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
