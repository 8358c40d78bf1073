/*
 * Connects the activity's annotated view fields and click handler to the inflated views and later
 * detaches them. The constructor looks up each required view by id, casts it to the field's type,
 * and attaches debouncing click listeners that forward to target.onClick for the back icon, the
 * send-code button and, only when it exists, the submit container. unbind() reverses this: it
 * nulls the fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.example.electronicsports.activity;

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

import com.example.electronicsports.R;

public class E_ProfileSettingBindRealNameActivity_ViewBinding implements Unbinder {
  private E_ProfileSettingBindRealNameActivity target;

  /**
   * Views that received listeners are kept so unbind() can remove those listeners again.
   */
  private View rlLeftIconView;

  private View tvUpdateUserInfoSendCodeView;

  private View rlBindRealNameVerificationView;

  @UiThread
  public E_ProfileSettingBindRealNameActivity_ViewBinding(
      E_ProfileSettingBindRealNameActivity target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ProfileSettingBindRealNameActivity_ViewBinding(
      final E_ProfileSettingBindRealNameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLeftIcon, "field 'rlLeftIcon'");
    target.rlLeftIcon = Utils.castView(view, R.id.rlLeftIcon, "field 'rlLeftIcon'", RelativeLayout.class);
    rlLeftIconView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpdateUserInfoRealNameTitle = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoRealNameTitle, "field 'tvUpdateUserInfoRealNameTitle'", TextView.class);
    target.tvUpdateUserInfoBirthTitle = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoBirthTitle, "field 'tvUpdateUserInfoBirthTitle'", TextView.class);
    target.tvUpdateUserInfoPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoPhoneTitle, "field 'tvUpdateUserInfoPhoneTitle'", TextView.class);
    target.tvUpdateUserInfoCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoCodeTitle, "field 'tvUpdateUserInfoCodeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpdateUserInfoSendCode, "field 'tvUpdateUserInfoSendCode'");
    target.tvUpdateUserInfoSendCode = Utils.castView(view, R.id.tvUpdateUserInfoSendCode, "field 'tvUpdateUserInfoSendCode'", TextView.class);
    tvUpdateUserInfoSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpdateUserInfoRealNameET = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoRealNameET, "field 'tvUpdateUserInfoRealNameET'", EditText.class);
    target.tvUpdateUserInfoBirthET = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoBirthET, "field 'tvUpdateUserInfoBirthET'", EditText.class);
    target.tvUpdateUserInfoPhoneET = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoPhoneET, "field 'tvUpdateUserInfoPhoneET'", EditText.class);
    target.tvUpdateUserInfoCodeET = Utils.findRequiredViewAsType(source, R.id.tvUpdateUserInfoCodeET, "field 'tvUpdateUserInfoCodeET'", EditText.class);
    // Plain findViewById is used here, so a layout without this container binds without error,
    // matching @Optional on onClick.
    view = source.findViewById(R.id.rlBindRealNameVerification);
    if (view != null) {
      rlBindRealNameVerificationView = view;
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
    E_ProfileSettingBindRealNameActivity target = this.target;
    // Clearing target first makes a second unbind() hit this check instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rlLeftIcon = null;
    target.tvUpdateUserInfoRealNameTitle = null;
    target.tvUpdateUserInfoBirthTitle = null;
    target.tvUpdateUserInfoPhoneTitle = null;
    target.tvUpdateUserInfoCodeTitle = null;
    target.tvUpdateUserInfoSendCode = null;
    target.tvUpdateUserInfoRealNameET = null;
    target.tvUpdateUserInfoBirthET = null;
    target.tvUpdateUserInfoPhoneET = null;
    target.tvUpdateUserInfoCodeET = null;

    rlLeftIconView.setOnClickListener(null);
    rlLeftIconView = null;
    tvUpdateUserInfoSendCodeView.setOnClickListener(null);
    tvUpdateUserInfoSendCodeView = null;
    // The listener exists only if the optional view was found, hence the null check.
    if (rlBindRealNameVerificationView != null) {
      rlBindRealNameVerificationView.setOnClickListener(null);
      rlBindRealNameVerificationView = null;
    }
  }
}
