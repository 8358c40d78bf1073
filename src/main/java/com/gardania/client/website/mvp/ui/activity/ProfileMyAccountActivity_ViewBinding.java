/*
 * Connects ProfileMyAccountActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks each required view up under a root view, casts it to the field's
 * type and stores it on the activity, and for clickable views attaches a debouncing listener that
 * forwards to the activity's onClick. rlLeftIcon and rlUpdate are looked up as optional views, so
 * a layout without them still binds. unbind reverses all of this once, clearing the activity's
 * fields and detaching every listener it attached.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ProfileMyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a non-null value means the bindings are still live.
   */
  private ProfileMyAccountActivity target;

  /**
   * Views that received click listeners are held here so unbind can detach those listeners later.
   */
  private View tvAccountURLView;
  private View ivBirthdayView;
  private View rlRightEmailView;
  private View rlRightPhoneView;
  private View rlLeftIconView;
  private View rlUpdateView;

  @UiThread
  public ProfileMyAccountActivity_ViewBinding(ProfileMyAccountActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMyAccountActivity_ViewBinding(final ProfileMyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // Looked up as a plain View first because the same reference is both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tvAccountURL, "field 'tvAccountURL'");
    target.tvAccountURL = Utils.castView(view, R.id.tvAccountURL, "field 'tvAccountURL'", TextView.class);
    tvAccountURLView = view;
    // The debouncing listener filters rapid repeated taps before calling onClick, which matters
    // here because several branches start activities or send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountID = Utils.findRequiredViewAsType(source, R.id.tvAccountID, "field 'tvAccountID'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", EditText.class);
    target.tvAccountBirthday = Utils.findRequiredViewAsType(source, R.id.tvAccountBirthday, "field 'tvAccountBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBirthday, "field 'ivBirthday'");
    target.ivBirthday = Utils.castView(view, R.id.ivBirthday, "field 'ivBirthday'", ImageView.class);
    ivBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountQQ = Utils.findRequiredViewAsType(source, R.id.tvAccountQQ, "field 'tvAccountQQ'", TextView.class);
    target.etAccountQQ = Utils.findRequiredViewAsType(source, R.id.etAccountQQ, "field 'etAccountQQ'", EditText.class);
    target.tvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tvAccountEmail, "field 'tvAccountEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRightEmail, "field 'rlRightEmail'");
    target.rlRightEmail = Utils.castView(view, R.id.rlRightEmail, "field 'rlRightEmail'", RelativeLayout.class);
    rlRightEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tvAccountPhone, "field 'tvAccountPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRightPhone, "field 'rlRightPhone'");
    target.rlRightPhone = Utils.castView(view, R.id.rlRightPhone, "field 'rlRightPhone'", RelativeLayout.class);
    rlRightPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvAccountRegisterTime, "field 'tvAccountRegisterTime'", TextView.class);
    // A plain findViewById returns null instead of failing when the id is absent, matching the
    // optional marking on the activity's click handler; in that case no listener is attached and
    // the field stays null.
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
    view = source.findViewById(R.id.rlUpdate);
    if (view != null) {
      rlUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * A second call throws because target is already null, so this must run exactly once after the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileMyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the bindings count as released even if a later step
    // throws.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvAccountURL = null;
    target.tvAccountID = null;
    target.tvAccountName = null;
    target.etAccountName = null;
    target.tvAccountBirthday = null;
    target.ivBirthday = null;
    target.tvAccountQQ = null;
    target.etAccountQQ = null;
    target.tvAccountEmail = null;
    target.rlRightEmail = null;
    target.tvAccountPhone = null;
    target.rlRightPhone = null;
    target.tvAccountRegisterTime = null;

    // These four views always got listeners in the constructor, so they are detached without null
    // checks, unlike the two optional views below.
    tvAccountURLView.setOnClickListener(null);
    tvAccountURLView = null;
    ivBirthdayView.setOnClickListener(null);
    ivBirthdayView = null;
    rlRightEmailView.setOnClickListener(null);
    rlRightEmailView = null;
    rlRightPhoneView.setOnClickListener(null);
    rlRightPhoneView = null;
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlUpdateView != null) {
      rlUpdateView.setOnClickListener(null);
      rlUpdateView = null;
    }
  }
}
