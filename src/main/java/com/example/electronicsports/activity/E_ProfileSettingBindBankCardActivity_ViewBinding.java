/*
 * Connects the bank card activity to its layout. The constructor finds each required view by id
 * and stores it in the matching activity field, then attaches DebouncingOnClickListener instances
 * that all forward to target.onClick. unbind reverses this, clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ProfileSettingBindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the binding as already cleared.
   */
  private E_ProfileSettingBindBankCardActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  private View view2131427726;

  private View view2131427727;

  private View view2131427962;

  private View view2131427925;

  private View view2131428067;

  @UiThread
  public E_ProfileSettingBindBankCardActivity_ViewBinding(
      E_ProfileSettingBindBankCardActivity target) {
    // Uses the window's decor view as the search root, so every bound view must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ProfileSettingBindBankCardActivity_ViewBinding(
      final E_ProfileSettingBindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so each
    // of these fields must exist in the layout.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvBindBankName = Utils.findRequiredViewAsType(source, R.id.tvBindBankName, "field 'tvBindBankName'", TextView.class);
    target.etBindBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.etBindBankAccountNumber, "field 'etBindBankAccountNumber'", EditText.class);
    target.tvBindBankAccountName = Utils.findRequiredViewAsType(source, R.id.tvBindBankAccountName, "field 'tvBindBankAccountName'", EditText.class);
    target.phoneCaptchaSendCodeET = Utils.findRequiredViewAsType(source, R.id.phoneCaptchaSendCodeET, "field 'phoneCaptchaSendCodeET'", EditText.class);
    // sendCaptchaCodeTV is both a field and a click source, so it is looked up once, cast, and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.sendCaptchaCodeTV, "field 'sendCaptchaCodeTV'");
    target.sendCaptchaCodeTV = Utils.castView(view, R.id.sendCaptchaCodeTV, "field 'sendCaptchaCodeTV'", TextView.class);
    view2131428067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindBankAccountStateCity = Utils.findRequiredViewAsType(source, R.id.tvBindBankAccountStateCity, "field 'tvBindBankAccountStateCity'", TextView.class);
    target.etBindBankAccountBranch = Utils.findRequiredViewAsType(source, R.id.etBindBankAccountBranch, "field 'etBindBankAccountBranch'", EditText.class);
    target.etBindBankPhone = Utils.findRequiredViewAsType(source, R.id.etBindBankPhone, "field 'etBindBankPhone'", EditText.class);
    // The remaining four click targets are optional. When findViewById returns null, no listener
    // is attached and the stored reference stays null, which matches @Optional on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view2131427925 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llBindBankName);
    if (view != null) {
      view2131427727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llBindBankAccountStateCity);
    if (view != null) {
      view2131427726 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileSettingBindBankCardSubmit);
    if (view != null) {
      view2131427962 = view;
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
    E_ProfileSettingBindBankCardActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvBindBankName = null;
    target.etBindBankAccountNumber = null;
    target.tvBindBankAccountName = null;
    target.phoneCaptchaSendCodeET = null;
    target.sendCaptchaCodeTV = null;
    target.tvBindBankAccountStateCity = null;
    target.etBindBankAccountBranch = null;
    target.etBindBankPhone = null;

    // This reference is always set, because its view is required in the constructor, so it needs
    // no null check; the four optional ones are guarded below.
    view2131428067.setOnClickListener(null);
    view2131428067 = null;
    if (view2131427925 != null) {
      view2131427925.setOnClickListener(null);
      view2131427925 = null;
    }
    if (view2131427727 != null) {
      view2131427727.setOnClickListener(null);
      view2131427727 = null;
    }
    if (view2131427726 != null) {
      view2131427726.setOnClickListener(null);
      view2131427726 = null;
    }
    if (view2131427962 != null) {
      view2131427962.setOnClickListener(null);
      view2131427962 = null;
    }
  }
}
