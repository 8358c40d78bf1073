/*
 * Wires the views of E_BindVirtualAccountActivity's layout into that activity's fields and sends
 * clicks on three of them to its onClick method. The two-argument constructor does the lookups
 * against a root view, and the one-argument form uses the activity window's decor view as that
 * root. The clickable views are also kept here so that unbind can detach their listeners. unbind
 * may run only once, and afterwards the activity's view fields are null.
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
import com.example.electronicsports.custom.VirtualGridView;

public class E_BindVirtualAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private E_BindVirtualAccountActivity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners. The left-icon one stays
   * null when the layout has no rlLeftIcon.
   */
  private View viewTvSendPhoneCode;

  private View viewTvVirtualAccountSubmit;

  private View viewRlLeftIcon;

  @UiThread
  public E_BindVirtualAccountActivity_ViewBinding(E_BindVirtualAccountActivity target) {
    // Binding to the decor view means every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_BindVirtualAccountActivity_ViewBinding(final E_BindVirtualAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // naming the field in the message. A layout change that drops one of these ids therefore fails
    // at bind time.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.virtualCoinKindVG = Utils.findRequiredViewAsType(source, R.id.virtualCoinKindVG, "field 'virtualCoinKindVG'", VirtualGridView.class);
    target.virtualAgreementVG = Utils.findRequiredViewAsType(source, R.id.virtualAgreementVG, "field 'virtualAgreementVG'", VirtualGridView.class);
    // The view is found as a plain View first, so the same reference can be cast into the field
    // and also kept in viewTvSendPhoneCode for listener removal.
    view = Utils.findRequiredView(source, R.id.tvSendPhoneCode, "field 'tvSendPhoneCode'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tvSendPhoneCode, "field 'tvSendPhoneCode'", TextView.class);
    viewTvSendPhoneCode = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches target.onClick once. All three click handlers call
    // that same method, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edVirtualAccount = Utils.findRequiredViewAsType(source, R.id.edVirtualAccount, "field 'edVirtualAccount'", EditText.class);
    target.edVirtualCaptcha = Utils.findRequiredViewAsType(source, R.id.edVirtualCaptcha, "field 'edVirtualCaptcha'", EditText.class);
    target.navigationBgLayout = Utils.findRequiredViewAsType(source, R.id.navigationBgLayout, "field 'navigationBgLayout'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", LinearLayout.class);
    target.firstLineLayout = Utils.findRequiredViewAsType(source, R.id.firstLineLayout, "field 'firstLineLayout'", LinearLayout.class);
    target.secondLineLayout = Utils.findRequiredViewAsType(source, R.id.secondLineLayout, "field 'secondLineLayout'", LinearLayout.class);
    target.thridLineLayout = Utils.findRequiredViewAsType(source, R.id.thridLineLayout, "field 'thridLineLayout'", LinearLayout.class);
    target.fouthLineLayout = Utils.findRequiredViewAsType(source, R.id.fouthLineLayout, "field 'fouthLineLayout'", LinearLayout.class);
    target.fiveLineLayout = Utils.findRequiredViewAsType(source, R.id.fiveLineLayout, "field 'fiveLineLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvVirtualAccountSubmit, "field 'tvVirtualAccountSubmit'");
    target.tvVirtualAccountSubmit = Utils.castView(view, R.id.tvVirtualAccountSubmit, "field 'tvVirtualAccountSubmit'", TextView.class);
    viewTvVirtualAccountSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edVirtualPhone = Utils.findRequiredViewAsType(source, R.id.edVirtualPhone, "field 'edVirtualPhone'", EditText.class);
    // rlLeftIcon is optional: a plain findViewById may return null, and in that case no listener
    // is set and viewRlLeftIcon stays null.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      viewRlLeftIcon = view;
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
    E_BindVirtualAccountActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so this binding no longer references the
    // activity.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.virtualCoinKindVG = null;
    target.virtualAgreementVG = null;
    target.tvSendPhoneCode = null;
    target.edVirtualAccount = null;
    target.edVirtualCaptcha = null;
    target.navigationBgLayout = null;
    target.containerLayout = null;
    target.firstLineLayout = null;
    target.secondLineLayout = null;
    target.thridLineLayout = null;
    target.fouthLineLayout = null;
    target.fiveLineLayout = null;
    target.tvVirtualAccountSubmit = null;
    target.edVirtualPhone = null;

    // The two required views are non-null here because the constructor would have thrown
    // otherwise. Only the optional left icon needs the null check.
    viewTvSendPhoneCode.setOnClickListener(null);
    viewTvSendPhoneCode = null;
    viewTvVirtualAccountSubmit.setOnClickListener(null);
    viewTvVirtualAccountSubmit = null;
    if (viewRlLeftIcon != null) {
      viewRlLeftIcon.setOnClickListener(null);
      viewRlLeftIcon = null;
    }
  }
}
