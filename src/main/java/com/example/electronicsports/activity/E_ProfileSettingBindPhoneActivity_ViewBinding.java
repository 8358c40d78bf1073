/*
 * Fills the seven annotated view fields of the phone-binding Activity with views looked up by id,
 * and later clears them. The one-argument constructor searches the Activity's window decor view,
 * so it only works after the content view is set; the two-argument constructor takes any root
 * view. unbind can succeed only once, because it drops its target before clearing the fields.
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
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ProfileSettingBindPhoneActivity_ViewBinding implements Unbinder {
    private E_ProfileSettingBindPhoneActivity target;

    @UiThread
    public E_ProfileSettingBindPhoneActivity_ViewBinding(E_ProfileSettingBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public E_ProfileSettingBindPhoneActivity_ViewBinding(E_ProfileSettingBindPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class; the quoted field name is used in that error message.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.etBindPhone, "field 'etBindPhone'", EditText.class);
        target.etBindPhoneVerificationCode = Utils.findRequiredViewAsType(source, R.id.etBindPhoneVerificationCode, "field 'etBindPhoneVerificationCode'", EditText.class);
        target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rlLeftIcon, "field 'rlLeftIcon'", RelativeLayout.class);
        target.tvPhoneObtain = Utils.findRequiredViewAsType(source, R.id.tvPhoneObtain, "field 'tvPhoneObtain'", TextView.class);
        target.rlBindPhoneVerification = Utils.findRequiredViewAsType(source, R.id.rlBindPhoneVerification, "field 'rlBindPhoneVerification'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        E_ProfileSettingBindPhoneActivity target = this.target;
        // A repeated unbind finds target already null and throws IllegalStateException instead of
        // silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the Activity from holding views from a layout it no longer
        // uses.
        target.ivLeftIcon = null;
        target.tvMiddleText = null;
        target.etBindPhone = null;
        target.etBindPhoneVerificationCode = null;
        target.rlLeftIcon = null;
        target.tvPhoneObtain = null;
        target.rlBindPhoneVerification = null;
    }
}
