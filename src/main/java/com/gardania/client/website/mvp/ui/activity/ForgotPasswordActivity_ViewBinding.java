/*
 * Wires the forgot-password screen's views into ForgotPasswordActivity fields and sends their
 * clicks to its onClick, then undoes all of it in unbind. The constructor looks up eighteen
 * required views and throws if any is missing or of the wrong class. It attaches debouncing click
 * listeners to the two verification-code images, plus six optional views that are wired only when
 * the layout contains them. Each clicked view is kept in a private field so unbind can detach its
 * listener. The binding is built on the UI thread once the layout is set, and unbind may run only
 * once.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; null means the bindings are already
   * cleared, which unbind checks before doing anything.
   */
  private ForgotPasswordActivity target;

  /**
   * These fields hold the clicked views so unbind can remove their listeners; the two image fields
   * are always set, while the six below stay null when the layout lacks that id.
   */
  private View ivEmailVerificationCodeView;

  private View ivSmsVerificationCodeView;

  private View tvGetCodeView;

  private View tvGetCode1View;

  private View rlLeftIconView;

  private View rlEmailView;

  private View rlSmsView;

  private View rlSubmitView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rlForgotPasswordEmailContent = Utils.findRequiredViewAsType(source, R.id.rlForgotPasswordEmailContent, "field 'rlForgotPasswordEmailContent'", RelativeLayout.class);
    target.tvForgotPasswordEmail = Utils.findRequiredViewAsType(source, R.id.tvForgotPasswordEmail, "field 'tvForgotPasswordEmail'", TextView.class);
    // The lookup and the cast are separate steps so the raw View can also be stored for listener
    // removal in unbind.
    View view = Utils.findRequiredView(source, R.id.ivForgotPasswordEmailVerificationCode, "field 'ivForgotPasswordEmailVerificationCode'");
    target.ivForgotPasswordEmailVerificationCode = Utils.castView(view, R.id.ivForgotPasswordEmailVerificationCode, "field 'ivForgotPasswordEmailVerificationCode'", ImageView.class);
    ivEmailVerificationCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap reaches onClick once; the clicked view is passed on so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlForgotPasswordEmailUsername = Utils.findRequiredViewAsType(source, R.id.rlForgotPasswordEmailUsername, "field 'rlForgotPasswordEmailUsername'", RelativeLayout.class);
    target.etForgotPasswordEmailUsername = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordEmailUsername, "field 'etForgotPasswordEmailUsername'", EditText.class);
    target.etForgotPasswordEmailAddress = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordEmailAddress, "field 'etForgotPasswordEmailAddress'", EditText.class);
    target.etForgotPasswordEmailVerificationCode = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordEmailVerificationCode, "field 'etForgotPasswordEmailVerificationCode'", EditText.class);
    target.rlForgotPasswordSMSContent = Utils.findRequiredViewAsType(source, R.id.rlForgotPasswordSMSContent, "field 'rlForgotPasswordSMSContent'", RelativeLayout.class);
    target.tvForgotPasswordSMS = Utils.findRequiredViewAsType(source, R.id.tvForgotPasswordSMS, "field 'tvForgotPasswordSMS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivForgotPasswordSMSVerificationCode, "field 'ivForgotPasswordSMSVerificationCode'");
    target.ivForgotPasswordSMSVerificationCode = Utils.castView(view, R.id.ivForgotPasswordSMSVerificationCode, "field 'ivForgotPasswordSMSVerificationCode'", ImageView.class);
    ivSmsVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlForgotPasswordSMSUsername = Utils.findRequiredViewAsType(source, R.id.rlForgotPasswordSMSUsername, "field 'rlForgotPasswordSMSUsername'", RelativeLayout.class);
    target.etForgotPasswordSMSUsername = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordSMSUsername, "field 'etForgotPasswordSMSUsername'", EditText.class);
    target.etForgotPasswordSMSPhone = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordSMSPhone, "field 'etForgotPasswordSMSPhone'", EditText.class);
    target.etForgotPasswordSMSVerificationCode = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordSMSVerificationCode, "field 'etForgotPasswordSMSVerificationCode'", EditText.class);
    target.etForgotPasswordSMSPSD1 = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordSMSPSD1, "field 'etForgotPasswordSMSPSD1'", EditText.class);
    target.etForgotPasswordSMSPSD2 = Utils.findRequiredViewAsType(source, R.id.etForgotPasswordSMSPSD2, "field 'etForgotPasswordSMSPSD2'", EditText.class);
    // Plain findViewById returns null when this layout has no such id, so these six click targets
    // are optional and get a listener only if found.
    view = source.findViewById(R.id.tv_getCode);
    if (view != null) {
      tvGetCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_getCode1);
    if (view != null) {
      tvGetCode1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.rlForgotPasswordEmail);
    if (view != null) {
      rlEmailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.rlForgotPasswordSMS);
    if (view != null) {
      rlSmsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.rlForgotPasswordSubmit);
    if (view != null) {
      rlSubmitView = view;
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
    // The target is copied to a local before the field is nulled, so a second call hits the
    // IllegalStateException instead of clearing again.
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds references to the views after
    // unbinding.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rlForgotPasswordEmailContent = null;
    target.tvForgotPasswordEmail = null;
    target.ivForgotPasswordEmailVerificationCode = null;
    target.rlForgotPasswordEmailUsername = null;
    target.etForgotPasswordEmailUsername = null;
    target.etForgotPasswordEmailAddress = null;
    target.etForgotPasswordEmailVerificationCode = null;
    target.rlForgotPasswordSMSContent = null;
    target.tvForgotPasswordSMS = null;
    target.ivForgotPasswordSMSVerificationCode = null;
    target.rlForgotPasswordSMSUsername = null;
    target.etForgotPasswordSMSUsername = null;
    target.etForgotPasswordSMSPhone = null;
    target.etForgotPasswordSMSVerificationCode = null;
    target.etForgotPasswordSMSPSD1 = null;
    target.etForgotPasswordSMSPSD2 = null;

    // The two image views were bound as required, so they need no null check; the optional ones
    // are checked because they may never have been found.
    ivEmailVerificationCodeView.setOnClickListener(null);
    ivEmailVerificationCodeView = null;
    ivSmsVerificationCodeView.setOnClickListener(null);
    ivSmsVerificationCodeView = null;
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
    if (rlEmailView != null) {
      rlEmailView.setOnClickListener(null);
      rlEmailView = null;
    }
    if (rlSmsView != null) {
      rlSmsView.setOnClickListener(null);
      rlSmsView = null;
    }
    if (rlSubmitView != null) {
      rlSubmitView.setOnClickListener(null);
      rlSubmitView = null;
    }
  }
}
