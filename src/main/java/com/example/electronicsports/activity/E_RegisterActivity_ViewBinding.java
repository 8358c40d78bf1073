/*
 * Connects the register layout's views to E_RegisterActivity's fields and routes clicks on three
 * views to its onClick, then undoes both in unbind. The code button is required and always gets a
 * listener. rlLeftIcon and rlRegister are looked up with plain findViewById and wired only when
 * found. viewId, viewId2 and viewId3 keep those views so unbind can remove exactly the listeners
 * it set.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private E_RegisterActivity target;

  private View viewId;

  private View viewId2;

  private View viewId3;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  @UiThread
  public E_RegisterActivity_ViewBinding(E_RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_RegisterActivity_ViewBinding(final E_RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another view type, so all of these
    // ids must exist in the layout.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.etRegisterUsername = Utils.findRequiredViewAsType(source, R.id.etRegisterUsername, "field 'etRegisterUsername'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.etRegisterPassword, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etRegisterConfirmPassword, "field 'etRegisterConfirmPassword'", EditText.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.etRegisterName, "field 'etRegisterName'", EditText.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.etRegisterPhone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterVerificationCode = Utils.findRequiredViewAsType(source, R.id.etRegisterVerificationCode, "field 'etRegisterVerificationCode'", EditText.class);
    target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.etRegisterEmail, "field 'etRegisterEmail'", EditText.class);
    target.etRegisterRecommend = Utils.findRequiredViewAsType(source, R.id.etRegisterRecommend, "field 'etRegisterRecommend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRegisterVerificationCode, "field 'tvRegisterVerificationCode'");
    target.tvRegisterVerificationCode = Utils.castView(view, R.id.tvRegisterVerificationCode, "field 'tvRegisterVerificationCode'", TextView.class);
    viewId = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on the code button starts one captcha flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRegisterRecommend = Utils.findRequiredViewAsType(source, R.id.llRegisterRecommend, "field 'llRegisterRecommend'", LinearLayout.class);
    // Unlike the required lookups, these two tolerate a missing view, matching the optional click
    // handling on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      viewId2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlRegister);
    if (view != null) {
      viewId3 = view;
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
    E_RegisterActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.etRegisterUsername = null;
    target.etRegisterPassword = null;
    target.etRegisterConfirmPassword = null;
    target.etRegisterName = null;
    target.etRegisterPhone = null;
    target.etRegisterVerificationCode = null;
    target.etRegisterEmail = null;
    target.etRegisterRecommend = null;
    target.tvRegisterVerificationCode = null;
    target.llRegisterRecommend = null;

    // viewId needs no null check because the constructor always assigns it.
    viewId.setOnClickListener(null);
    viewId = null;
    if (viewId2 != null) {
      viewId2.setOnClickListener(null);
      viewId2 = null;
    }
    if (viewId3 != null) {
      viewId3.setOnClickListener(null);
      viewId3 = null;
    }
  }
}
