/*
 * Fills the three view fields of SlotMachinesActivity and wires the optional back row to its
 * onClick, then clears them in unbind. A required view that is missing or of the wrong type makes
 * the constructor throw. The back row gets a debounced listener only if the layout has it.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class SlotMachinesActivity_ViewBinding implements Unbinder {
  private SlotMachinesActivity target;

  /**
   * Back row; stays null when the layout lacks it.
   */
  private View view7f0a0390;

  @UiThread
  public SlotMachinesActivity_ViewBinding(SlotMachinesActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlotMachinesActivity_ViewBinding(final SlotMachinesActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvSlotMachinesList = Utils.findRequiredViewAsType(source, R.id.rvSlotMachinesList, "field 'rvSlotMachinesList'", RecyclerView.class);
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0a0390 = view;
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
    SlotMachinesActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvSlotMachinesList = null;

    // Skipped when the back row was never found.
    if (view7f0a0390 != null) {
      view7f0a0390.setOnClickListener(null);
      view7f0a0390 = null;
    }
  }
}
