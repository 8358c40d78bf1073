/*
 * Connects E_RecordActivity's header views and record list to the layout, and forwards the
 * left-icon row's clicks to its onClick. The three view fields use required lookups. The row is
 * optional and gets a debounced listener only if present. unbind clears all of this and may run
 * once.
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

public class E_RecordActivity_ViewBinding implements Unbinder {
  private E_RecordActivity target;

  /**
   * Kept only when the row exists, so unbind detaches exactly the listener set here.
   */
  private View view2131427925;

  @UiThread
  public E_RecordActivity_ViewBinding(E_RecordActivity target) {
    // The search root is the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_RecordActivity_ViewBinding(final E_RecordActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rvRecordList, "field 'rvRecordList'", RecyclerView.class);
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view2131427925 = view;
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
    E_RecordActivity target = this.target;
    // Calling unbind again throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvRecordList = null;

    // Detaching the listener releases its reference to the activity.
    if (view2131427925 != null) {
      view2131427925.setOnClickListener(null);
      view2131427925 = null;
    }
  }
}
