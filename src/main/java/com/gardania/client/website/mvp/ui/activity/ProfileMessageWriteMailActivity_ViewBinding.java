/*
 * Connects a ProfileMessageWriteMailActivity to its layout using ButterKnife. Four required views,
 * namely the top bar icon and text and the title and content fields, are stored on the target.
 * Three optional rows (back, quick-access title and send) get debounced listeners that all forward
 * to target.onClick, and the activity then tells them apart by view id. unbind clears the fields
 * and every stored listener, and a second call throws IllegalStateException.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ProfileMessageWriteMailActivity_ViewBinding implements Unbinder {
  private ProfileMessageWriteMailActivity target;

  /**
   * Each of these three fields holds an optional row once found, so unbind can detach exactly the
   * listeners that were attached.
   */
  private View view2130837927;

  private View view2130837936;

  private View view2130837940;

  @UiThread
  public ProfileMessageWriteMailActivity_ViewBinding(ProfileMessageWriteMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMessageWriteMailActivity_ViewBinding(ProfileMessageWriteMailActivity target,
      View source) {
    this.target = target;

    // A missing id or a mismatched type makes the lookup throw, so the layout must contain both
    // text fields.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.etWriteMailContent = Utils.findRequiredViewAsType(source, R.id.etWriteMailContent, "field 'etWriteMailContent'", EditText.class);
    target.etWriteMailTitle = Utils.findRequiredViewAsType(source, R.id.etWriteMailTitle, "field 'etWriteMailTitle'", EditText.class);
    View view;
    // A row that findViewById cannot find is skipped, and its field stays null.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view2130837927 = view;
      // The debouncing listener drops a second tap until the main thread runs again, so one tap on
      // send triggers a single check.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llQuickAccessTitle);
    if (view != null) {
      view2130837936 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlMessageSent);
    if (view != null) {
      view2130837940 = view;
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
    // Taking the target and then nulling it makes a second unbind throw rather than run twice.
    ProfileMessageWriteMailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.etWriteMailContent = null;
    target.etWriteMailTitle = null;

    // Null checks skip the rows that were never found at bind time.
    if (view2130837927 != null) {
      view2130837927.setOnClickListener(null);
      view2130837927 = null;
    }
    if (view2130837936 != null) {
      view2130837936.setOnClickListener(null);
      view2130837936 = null;
    }
    if (view2130837940 != null) {
      view2130837940.setOnClickListener(null);
      view2130837940 = null;
    }
  }
}
