/*
 * Connects the gesture setup screen's views to E_GestureSetupActivity's fields and sends clicks on
 * tvRefreshGesture, and on rlLeftIcon when present, to the activity's onClick. Required views are
 * looked up by id and type and throw if missing. rlLeftIcon is found with findViewById and skipped
 * when absent. unbind nulls the fields and detaches listeners once, and throws if called again.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.example.electronicsports.utils.gesture.LockIndicator;

public class E_GestureSetupActivity_ViewBinding implements Unbinder {
  private E_GestureSetupActivity target;

  /**
   * Each of these keeps a view that got a click listener so unbind can detach it; rlLeftIconView
   * stays null if the layout lacks that id.
   */
  private View tvRefreshGestureView;

  private View rlLeftIconView;

  @UiThread
  public E_GestureSetupActivity_ViewBinding(E_GestureSetupActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_GestureSetupActivity_ViewBinding(final E_GestureSetupActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.flGestureLayout = Utils.findRequiredViewAsType(source, R.id.flGestureLayout, "field 'flGestureLayout'", FrameLayout.class);
    target.tvGesturePatternTip = Utils.findRequiredViewAsType(source, R.id.tvGesturePatternTip, "field 'tvGesturePatternTip'", TextView.class);
    // tvRefreshGesture is both a field and a click target, so it is found once as a View, cast for
    // the field, and saved for unbind.
    view = Utils.findRequiredView(source, R.id.tvRefreshGesture, "field 'tvRefreshGesture'");
    target.tvRefreshGesture = Utils.castView(view, R.id.tvRefreshGesture, "field 'tvRefreshGesture'", TextView.class);
    tvRefreshGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type check makes binding fail if lIndicator is not a LockIndicator.
    target.lIndicator = Utils.findRequiredViewAsType(source, R.id.lIndicator, "field 'lIndicator'", LockIndicator.class);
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
    E_GestureSetupActivity target = this.target;
    // Nulling target right after this check means only the first unbind call gets through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.flGestureLayout = null;
    target.tvGesturePatternTip = null;
    target.tvRefreshGesture = null;
    target.lIndicator = null;

    // Required view, so non-null here; only the optional rlLeftIconView below needs a null check.
    tvRefreshGestureView.setOnClickListener(null);
    tvRefreshGestureView = null;
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
