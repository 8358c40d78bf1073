/*
 * Connects DownloadActivity's annotated fields and click handler to the views under a given root.
 * The four required views are looked up, cast and stored in the activity's fields. The optional
 * back control gets a debounced listener that forwards to onClick. unbind reverses all of this and
 * may be called only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardania.client.website.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View rlLeftIcon;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has a different type.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tlDownload = Utils.findRequiredViewAsType(source, R.id.tlDownload, "field 'tlDownload'", TabLayout.class);
    target.vpDownload = Utils.findRequiredViewAsType(source, R.id.vpDownload, "field 'vpDownload'", ViewPager.class);
    // A plain findViewById is used because the handler is @Optional; a missing view leaves
    // rlLeftIcon null and binds no click.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIcon = view;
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
    DownloadActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tlDownload = null;
    target.vpDownload = null;

    // The kept reference lets the listener be detached, so the view no longer forwards clicks to a
    // finished activity.
    if (rlLeftIcon != null) {
      rlLeftIcon.setOnClickListener(null);
      rlLeftIcon = null;
    }
  }
}
