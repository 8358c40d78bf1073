/*
 * Binds HotPromotionActivity's three view fields and forwards clicks on rlLeftIcon to its onClick,
 * then clears them in unbind. The three views are required, and the lookup throws if any is
 * missing. The left-icon container is optional and is wired only when found. unbind may run once;
 * a second call throws.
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

public class HotPromotionActivity_ViewBinding implements Unbinder {
  private HotPromotionActivity target;

  private View rlLeftIconView;

  @UiThread
  public HotPromotionActivity_ViewBinding(HotPromotionActivity target) {
    // Uses the decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPromotionActivity_ViewBinding(final HotPromotionActivity target, View source) {
    this.target = target;

    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvHotPromotion = Utils.findRequiredViewAsType(source, R.id.rvHotPromotion, "field 'rvHotPromotion'", RecyclerView.class);
    // findViewById may return null here, which matches the Optional on the activity's onClick.
    View view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, then the field is nulled, so a repeated unbind throws instead of
    // clearing again.
    HotPromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvHotPromotion = null;

    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
