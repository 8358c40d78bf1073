/*
 * Connects SupportActivity to its layout: it finds each bound view by id and stores it in the
 * activity's fields, and forwards clicks on rlLeftIcon to the activity's onClick. unbind clears
 * those fields and removes the click listener. Each bound view is required, while rlLeftIcon is
 * optional. Calling unbind a second time throws.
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

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * Held so unbind can detach the listener; null when the layout lacks rlLeftIcon.
   */
  private View rlLeftIconView;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in the error message.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvSupportList = Utils.findRequiredViewAsType(source, R.id.rvSupportList, "field 'rvSupportList'", RecyclerView.class);
    target.tvSupportHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvSupportHeaderTitle, "field 'tvSupportHeaderTitle'", TextView.class);
    target.tv_website = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tv_website'", TextView.class);
    // Unlike the lookups above, a missing rlLeftIcon is tolerated and simply gets no listener.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // Clicks arriving too quickly after each other are dropped before reaching the activity's
      // onClick.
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
    SupportActivity target = this.target;
    // A null target means unbind already ran; the repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvSupportList = null;
    target.tvSupportHeaderTitle = null;
    target.tv_website = null;

    // Detaching the listener keeps the view from holding on to the activity after unbinding.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
