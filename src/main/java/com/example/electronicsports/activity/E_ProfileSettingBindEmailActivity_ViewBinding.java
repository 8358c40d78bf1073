/*
 * Fills the seven annotated view fields of the email-binding Activity with views looked up by id,
 * and later clears them. The one-argument constructor searches the Activity's window decor view,
 * so it only works after the content view is set; the two-argument constructor accepts any root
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

public class E_ProfileSettingBindEmailActivity_ViewBinding implements Unbinder {
    private E_ProfileSettingBindEmailActivity target;

    @UiThread
    public E_ProfileSettingBindEmailActivity_ViewBinding(E_ProfileSettingBindEmailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public E_ProfileSettingBindEmailActivity_ViewBinding(E_ProfileSettingBindEmailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted field name is used in that error message.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        target.etBindEmail = Utils.findRequiredViewAsType(source, R.id.etBindEmail, "field 'etBindEmail'", EditText.class);
        target.etBindEmailVerificationCode = Utils.findRequiredViewAsType(source, R.id.etBindEmailVerificationCode, "field 'etBindEmailVerificationCode'", EditText.class);
        target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rlLeftIcon, "field 'rlLeftIcon'", RelativeLayout.class);
        target.tvEmailObtain = Utils.findRequiredViewAsType(source, R.id.tvEmailObtain, "field 'tvEmailObtain'", TextView.class);
        target.rlBindEmailVerification = Utils.findRequiredViewAsType(source, R.id.rlBindEmailVerification, "field 'rlBindEmailVerification'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        E_ProfileSettingBindEmailActivity target = this.target;
        // A second call to unbind finds target already null and throws IllegalStateException
        // instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the Activity from holding views from a layout it no longer
        // uses.
        target.ivLeftIcon = null;
        target.tvMiddleText = null;
        target.etBindEmail = null;
        target.etBindEmailVerificationCode = null;
        target.rlLeftIcon = null;
        target.tvEmailObtain = null;
        target.rlBindEmailVerification = null;
    }
}
