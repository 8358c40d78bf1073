/*
 * Connects the forgot-password screen's views to fields of E_ForgotPasswordActivity and sends
 * clicks on seven views to the activity's single onClick. The two-argument constructor looks up
 * every view under one root view. Required views go through Butter Knife's Utils lookups, which
 * throw if the id is missing or has the wrong type. The six optional click targets use plain
 * findViewById and are skipped when absent. Each view that gets a listener is kept in a private
 * field, so unbind can later detach it after nulling the activity's fields; a second unbind
 * throws.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private E_ForgotPasswordActivity target;

  /**
   * Each of these *View fields holds a view that got a click listener so unbind can remove it; the
   * optional ones stay null when their id was not found under the root.
   */
  private View ivVerificationCodeView;

  private View tvGetCodeView;

  private View tvGetCode1View;

  private View rlLeftIconView;

  private View rlForgotPasswordEmailView;

  private View rlForgotPasswordSMSView;

  private View rlForgotPasswordSubmitView;

  @UiThread
  public E_ForgotPasswordActivity_ViewBinding(E_ForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ForgotPasswordActivity_ViewBinding(final E_ForgotPasswordActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for every click target: it carries the found view from lookup to
    // cast, to the saved field and to listener setup.
    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rlForgotPasswordEmailContent = Utils.findRequiredViewAsType(source, R.id.rlForgotPasswordEmailContent, "field 'rlForgotPasswordEmailContent'", RelativeLayout.class);
    target.tvForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.tvForgotPasswordEmail, "field 'tvForgotPasswordEmail'", TextView.class);
    target.etForgotPwdUsername = Utils.findRequiredViewAsType(source, R.id.etForgotPwdUsername, "field 'etForgotPwdUsername'", EditText.class);
    target.etForgotPwdEmail = Utils.findRequiredViewAsType(source, R.id.etForgotPwdEmail, "field 'etForgotPwdEmail'", EditText.class);
    target.llForgotPwdEmailUsername = Utils.findRequiredViewAsType(source, R.id.llForgotPwdEmailUsername, "field 'llForgotPwdEmailUsername'", LinearLayout.class);
    target.rlForgotPasswordSMSContent = Utils.findRequiredViewAsType(source, R.id.rlForgotPasswordSMSContent, "field 'rlForgotPasswordSMSContent'", RelativeLayout.class);
    target.tvForgotPasswordSMS = Utils.findRequiredViewAsType(source, R.id.tvForgotPasswordSMS, "field 'tvForgotPasswordSMS'", TextView.class);
    target.etForgotPwdSMSUsername = Utils.findRequiredViewAsType(source, R.id.etForgotPwdSMSUsername, "field 'etForgotPwdSMSUsername'", EditText.class);
    target.etForgotPwdPhone = Utils.findRequiredViewAsType(source, R.id.etForgotPwdPhone, "field 'etForgotPwdPhone'", EditText.class);
    target.llForgotPwdSMSUsername = Utils.findRequiredViewAsType(source, R.id.llForgotPwdSMSUsername, "field 'llForgotPwdSMSUsername'", LinearLayout.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.etImageCode, "field 'etImageCode'", EditText.class);
    // ivVerificationCode is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field and kept for unbind instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.ivVerificationCode, "field 'ivVerificationCode'");
    target.ivVerificationCode = Utils.castView(view, R.id.ivVerificationCode, "field 'ivVerificationCode'", ImageView.class);
    ivVerificationCodeView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been let through and reset, so a quick double tap reaches onClick once; every target here
    // shares the activity's one onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etForgotPwd1 = Utils.findRequiredViewAsType(source, R.id.etForgotPwd1, "field 'etForgotPwd1'", EditText.class);
    target.etForgotPwd2 = Utils.findRequiredViewAsType(source, R.id.etForgotPwd2, "field 'etForgotPwd2'", EditText.class);
    // tv_getCode is optional: if the layout lacks it, no listener is set and tvGetCodeView stays
    // null, which unbind checks before touching it.
    view = source.findViewById(R.id.tv_getCode);
    if (view != null) {
      tvGetCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_getCode1);
    if (view != null) {
      tvGetCode1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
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
    view = source.findViewById(R.id.rlForgotPasswordEmail);
    if (view != null) {
      rlForgotPasswordEmailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlForgotPasswordSMS);
    if (view != null) {
      rlForgotPasswordSMSView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlForgotPasswordSubmit);
    if (view != null) {
      rlForgotPasswordSubmitView = view;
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
    E_ForgotPasswordActivity target = this.target;
    // Reading and then nulling target makes unbind one-shot: the first call proceeds, any later
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that still reads them, for
    // example in a late callback, will throw NullPointerException.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rlForgotPasswordEmailContent = null;
    target.tvForgotPasswordEmail = null;
    target.etForgotPwdUsername = null;
    target.etForgotPwdEmail = null;
    target.llForgotPwdEmailUsername = null;
    target.rlForgotPasswordSMSContent = null;
    target.tvForgotPasswordSMS = null;
    target.etForgotPwdSMSUsername = null;
    target.etForgotPwdPhone = null;
    target.llForgotPwdSMSUsername = null;
    target.etImageCode = null;
    target.ivVerificationCode = null;
    target.etForgotPwd1 = null;
    target.etForgotPwd2 = null;

    // ivVerificationCodeView came from a required lookup and is non-null here, so it needs no
    // check, unlike the optional views below.
    ivVerificationCodeView.setOnClickListener(null);
    ivVerificationCodeView = null;
    if (tvGetCodeView != null) {
      tvGetCodeView.setOnClickListener(null);
      tvGetCodeView = null;
    }
    if (tvGetCode1View != null) {
      tvGetCode1View.setOnClickListener(null);
      tvGetCode1View = null;
    }
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlForgotPasswordEmailView != null) {
      rlForgotPasswordEmailView.setOnClickListener(null);
      rlForgotPasswordEmailView = null;
    }
    if (rlForgotPasswordSMSView != null) {
      rlForgotPasswordSMSView.setOnClickListener(null);
      rlForgotPasswordSMSView = null;
    }
    if (rlForgotPasswordSubmitView != null) {
      rlForgotPasswordSubmitView.setOnClickListener(null);
      rlForgotPasswordSubmitView = null;
    }
  }
}
