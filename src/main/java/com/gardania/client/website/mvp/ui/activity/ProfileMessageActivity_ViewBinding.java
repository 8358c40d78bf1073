/*
 * Connects a ProfileMessageActivity to its layout using ButterKnife. The constructor looks up two
 * required views and stores them on the target. It then attaches debounced click listeners to four
 * optional rows, and every click is forwarded to target.onClick. Each row it finds is kept in a
 * field so that unbind can remove the row's listener later. unbind clears the target's view fields
 * and every stored listener, and a second call throws IllegalStateException. The one-argument
 * constructor uses the window's decor view as the source, so the content view must already be set
 * when it runs.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ProfileMessageActivity_ViewBinding implements Unbinder {
  private ProfileMessageActivity target;

  /**
   * Holds the rlLeftIcon row only if the layout has it, so unbind can detach its listener; it
   * stays null otherwise.
   */
  private View view2130837927;

  private View view2130837931;

  private View view2130837934;

  private View view2130837938;

  @UiThread
  public ProfileMessageActivity_ViewBinding(ProfileMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMessageActivity_ViewBinding(ProfileMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain these two views.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    View view;
    // These rows are optional: findViewById may return null, and then that row simply gets no
    // listener.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view2130837927 = view;
      // The debouncing listener drops further clicks until the main thread runs again, so a quick
      // double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlInbox);
    if (view != null) {
      view2130837931 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlOutbox);
    if (view != null) {
      view2130837934 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlWriteMessage);
    if (view != null) {
      view2130837938 = view;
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
    // The target is copied and then nulled first, so any later call finds null and throws instead
    // of clearing twice.
    ProfileMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;

    if (view2130837927 != null) {
      view2130837927.setOnClickListener(null);
      view2130837927 = null;
    }
    if (view2130837931 != null) {
      view2130837931.setOnClickListener(null);
      view2130837931 = null;
    }
    if (view2130837934 != null) {
      view2130837934.setOnClickListener(null);
      view2130837934 = null;
    }
    if (view2130837938 != null) {
      view2130837938.setOnClickListener(null);
      view2130837938 = null;
    }
  }
}
