/*
 * Connects the login screen's views to fields of an E_LoginActivity and sends their events to its
 * onChecked and onClick methods. The constructor searches a root view for them, and the
 * one-argument constructor uses the window's decor view as that root. Seven views are required and
 * the lookup fails with an exception if one is missing. The clickable rlLogin,
 * tvForgotPasswordPage and tvRegisterAnAccount are wired only when the layout has them. Views that
 * get listeners are kept in fields so that unbind, which may run once after construction, can
 * detach those listeners and clear the activity's fields.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private E_LoginActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can remove it; the login,
   * forgot-password and register views stay null when the layout lacks them.
   */
  private View rememberMeView;

  private View verificationCodeView;

  private View logintypeView;

  private View loginView;

  private View forgotPasswordView;

  private View registerView;

  @UiThread
  public E_LoginActivity_ViewBinding(E_LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_LoginActivity_ViewBinding(final E_LoginActivity target, View source) {
    this.target = target;

    // Reused for every lookup that needs both a field and a listener.
    View view;
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.etLoginUsername, "field 'etLoginUsername'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.etLoginPassword, "field 'etLoginPassword'", EditText.class);
    target.etLoginVerificationCode = Utils.findRequiredViewAsType(source, R.id.etLoginVerificationCode, "field 'etLoginVerificationCode'", EditText.class);
    // The view is found once as a plain View and then cast, so the field and the listener share
    // one instance; the description string is used in the failure message.
    view = Utils.findRequiredView(source, R.id.cbRememberMe, "field 'cbRememberMe' and method 'onChecked'");
    target.cbRememberMe = Utils.castView(view, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    rememberMeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVerificationCode, "field 'ivVerificationCode'");
    target.ivVerificationCode = Utils.castView(view, R.id.ivVerificationCode, "field 'ivVerificationCode'", ImageView.class);
    verificationCodeView = view;
    // Rapid repeat clicks are filtered before they reach onClick, which is shared by all clickable
    // views here and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logintype, "field 'tvLogintype'");
    target.tvLogintype = Utils.castView(view, R.id.tv_logintype, "field 'tvLogintype'", TextView.class);
    logintypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The label is only stored and gets no listener.
    target.tvLoginUsernameLabel = Utils.findRequiredViewAsType(source, R.id.tvLoginUsernameLabel, "field 'tvLoginUsernameLabel'", TextView.class);
    // Plain findViewById rather than a required lookup, so a layout without this view is accepted
    // and loginView stays null.
    view = source.findViewById(R.id.rlLogin);
    if (view != null) {
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.tvForgotPasswordPage);
    if (view != null) {
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.tvRegisterAnAccount);
    if (view != null) {
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field makes a second unbind call throw.
    E_LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginUsername = null;
    target.etLoginPassword = null;
    target.etLoginVerificationCode = null;
    target.cbRememberMe = null;
    target.ivVerificationCode = null;
    target.tvLogintype = null;
    target.tvLoginUsernameLabel = null;

    ((CompoundButton) rememberMeView).setOnCheckedChangeListener(null);
    rememberMeView = null;
    // The required views need no null check because the constructor would have thrown had any been
    // missing.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    logintypeView.setOnClickListener(null);
    logintypeView = null;
    // Optional views are checked because they may never have been found.
    if (loginView != null) {
      loginView.setOnClickListener(null);
      loginView = null;
    }
    if (forgotPasswordView != null) {
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
    }
    if (registerView != null) {
      registerView.setOnClickListener(null);
      registerView = null;
    }
  }
}
