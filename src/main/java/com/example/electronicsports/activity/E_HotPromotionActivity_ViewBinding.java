/*
 * Connects E_HotPromotionActivity's annotated fields and click handler to its views, and undoes
 * that on unbind. The one-argument constructor searches the window's decor view. The three field
 * views are required, while rlLeftIcon gets a listener only when found.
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

public class E_HotPromotionActivity_ViewBinding implements Unbinder {
  private E_HotPromotionActivity target;

  /**
   * Held so unbind can remove the click listener; stays null when rlLeftIcon is absent.
   */
  private View view7f0b0255;

  @UiThread
  public E_HotPromotionActivity_ViewBinding(E_HotPromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_HotPromotionActivity_ViewBinding(final E_HotPromotionActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvHotPromotion = Utils.findRequiredViewAsType(source, R.id.rvHotPromotion, "field 'rvHotPromotion'", RecyclerView.class);
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0b0255 = view;
      // A debouncing listener passes the click to target.onClick, which finishes the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    E_HotPromotionActivity target = this.target;
    // A second unbind fails at once, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvHotPromotion = null;

    if (view7f0b0255 != null) {
      view7f0b0255.setOnClickListener(null);
      view7f0b0255 = null;
    }
  }
}
