/*
 * Connects a ProfileMessageRecordActivity to its layout using ButterKnife. Five required views are
 * stored on the target, and a debounced click on the optional rlLeftIcon row is forwarded to
 * target.onClick. unbind nulls those fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ProfileMessageRecordActivity_ViewBinding implements Unbinder {
  private ProfileMessageRecordActivity target;

  /**
   * Holds the rlLeftIcon row only when it exists, so that unbind can remove its listener.
   */
  private View view2130837927;

  @UiThread
  public ProfileMessageRecordActivity_ViewBinding(ProfileMessageRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMessageRecordActivity_ViewBinding(ProfileMessageRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, so the layout must provide
    // the list, the swipe container and the empty-state text.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rvMessageList, "field 'rvMessageList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
    View view;
    // The back row is optional; when findViewById returns null, no listener is attached and
    // nothing is stored.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view2130837927 = view;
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
    ProfileMessageRecordActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvMessageList = null;
    target.swipeContainer = null;
    target.tvNoRecord = null;

    if (view2130837927 != null) {
      view2130837927.setOnClickListener(null);
      view2130837927 = null;
    }
  }
}
