/*
 * Binds the profile settings activity's five required views to its fields and routes taps on six
 * row containers to its onClick. Each container is looked up without the required check and is
 * wired only if the layout has it, so a layout may omit any of them. unbind() nulls the fields,
 * detaches each listener that was attached, and throws if called twice.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ProfileSettingActivity_ViewBinding implements Unbinder {
  private E_ProfileSettingActivity target;

  private View view7f0b0255;

  private View view7f0b027c;

  private View view7f0b027b;

  private View view7f0b0279;

  private View view7f0b027d;

  private View view7f0b027e;

  @UiThread
  public E_ProfileSettingActivity_ViewBinding(E_ProfileSettingActivity target) {
    // Searches from the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ProfileSettingActivity_ViewBinding(final E_ProfileSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups fail with an error naming the field when the view is missing or is not of the
    // given class.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvProfileSettingName = Utils.findRequiredViewAsType(source, R.id.tvProfileSettingName, "field 'tvProfileSettingName'", TextView.class);
    target.tvProfileSettingBindPhone = Utils.findRequiredViewAsType(source, R.id.tvProfileSettingBindPhone, "field 'tvProfileSettingBindPhone'", TextView.class);
    target.tvProfileSettingBindEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileSettingBindEmail, "field 'tvProfileSettingBindEmail'", TextView.class);
    // The same view local is reused for each container; only non-null results are stored and get a
    // listener.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0b0255 = view;
      // Every container shares target.onClick, which tells them apart by view id, and the
      // debouncing listener drops rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileSettingBindPhone);
    if (view != null) {
      view7f0b027c = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileSettingBindEmail);
    if (view != null) {
      view7f0b027b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileSettingBankCard);
    if (view != null) {
      view7f0b0279 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileSettingEditPassword);
    if (view != null) {
      view7f0b027d = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // The profile name row is bound last but shares the same onClick branch as the phone row.
    view = source.findViewById(R.id.rlProfileSettingProfileName);
    if (view != null) {
      view7f0b027e = view;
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
    E_ProfileSettingActivity target = this.target;
    // The first unbind() clears target, so a repeated call throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvProfileSettingName = null;
    target.tvProfileSettingBindPhone = null;
    target.tvProfileSettingBindEmail = null;

    // Each container field is null when its view was absent, so it is checked before detaching.
    if (view7f0b0255 != null) {
      view7f0b0255.setOnClickListener(null);
      view7f0b0255 = null;
    }
    if (view7f0b027c != null) {
      view7f0b027c.setOnClickListener(null);
      view7f0b027c = null;
    }
    if (view7f0b027b != null) {
      view7f0b027b.setOnClickListener(null);
      view7f0b027b = null;
    }
    if (view7f0b0279 != null) {
      view7f0b0279.setOnClickListener(null);
      view7f0b0279 = null;
    }
    if (view7f0b027d != null) {
      view7f0b027d.setOnClickListener(null);
      view7f0b027d = null;
    }
    if (view7f0b027e != null) {
      view7f0b027e.setOnClickListener(null);
      view7f0b027e = null;
    }
  }
}
