/*
 * Fills MainGamesActivity's three required view fields from a root view. When the layout has
 * rlLeftIcon, it also attaches a debouncing click listener to it. unbind clears the fields and
 * detaches that listener.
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

/**
 * Binds the header and the game list of MainGamesActivity; the back row goes to target.onClick.
 */
public class MainGamesActivity_ViewBinding implements Unbinder {
  private MainGamesActivity target;

  /**
   * Null when the layout lacks rlLeftIcon, which is why unbind checks it.
   */
  private View rlLeftIconClickView;

  @UiThread
  public MainGamesActivity_ViewBinding(MainGamesActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainGamesActivity_ViewBinding(final MainGamesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws here, naming the field.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvMainGames = Utils.findRequiredViewAsType(source, R.id.rvMainGames, "field 'rvMainGames'", RecyclerView.class);
    // findViewById returns null instead of throwing, matching the activity's @Optional click.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconClickView = view;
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
    MainGamesActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvMainGames = null;

    if (rlLeftIconClickView != null) {
      // Removing the listener drops its reference to the captured activity.
      rlLeftIconClickView.setOnClickListener(null);
      rlLeftIconClickView = null;
    }
  }
}
