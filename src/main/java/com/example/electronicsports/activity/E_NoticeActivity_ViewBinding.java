/*
 * Binds E_NoticeActivity's header views and notice RecyclerView into its fields, and forwards
 * debounced clicks on rlLeftIcon to the activity's onClick. Build it once per activity, either
 * through the decor-view constructor or with an explicit root, and call unbind exactly once to
 * null the fields and detach the listener.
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

public class E_NoticeActivity_ViewBinding implements Unbinder {
  private E_NoticeActivity target;

  private View rlLeftIconView;

  @UiThread
  public E_NoticeActivity_ViewBinding(E_NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_NoticeActivity_ViewBinding(final E_NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rvNoticeList, "field 'rvNoticeList'", RecyclerView.class);
    // Unlike the three required lookups, which fail when a view is missing, rlLeftIcon may be
    // absent; in that case there is no listener to remove later.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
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
    E_NoticeActivity target = this.target;
    // A second unbind lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvNoticeList = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
