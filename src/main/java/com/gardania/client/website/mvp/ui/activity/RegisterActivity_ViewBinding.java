/*
 * Connects RegisterActivity's fields and click handler to real views. The constructor looks each
 * view up under a source view, assigns it to the activity, and gives tvLogin, rlRightPhone and, if
 * present, rlLeftIcon and rlRegister listeners that forward to onClick. unbind reverses all of
 * this, nulling the fields and detaching the listeners, and may succeed only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second unbind is detected.
     */
    private RegisterActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View tvLoginView;
    private View rlRightPhoneView;
    private View rlLeftIconView;
    private View rlRegisterView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Defaults the lookup root to the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the text names the field in
        // the error message.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
        target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRegisterAccountID = Utils.findRequiredViewAsType(source, R.id.etRegisterAccountID, "field 'etRegisterAccountID'", EditText.class);
        target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.etRegisterPassword, "field 'etRegisterPassword'", EditText.class);
        target.etRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etRegisterConfirmPassword, "field 'etRegisterConfirmPassword'", EditText.class);
        target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.etRegisterPhone, "field 'etRegisterPhone'", EditText.class);
        target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.etRegisterEmail, "field 'etRegisterEmail'", EditText.class);
        target.rlRegisterRecommendRL = Utils.findRequiredViewAsType(source, R.id.rlRegisterRecommendID, "field 'rlRegisterRecommendRL'", RelativeLayout.class);
        target.etRegisterRecommendID = Utils.findRequiredViewAsType(source, R.id.etRegisterRecommendID, "field 'etRegisterRecommendID'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
        target.tvPhoneCaptcha = Utils.findRequiredViewAsType(source, R.id.tvPhoneCaptcha, "field 'tvPhoneCaptcha'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlRightPhone, "field 'rlRightPhone'");
        target.rlRightPhone = Utils.castView(view, R.id.rlRightPhone, "field 'rlRightPhone'", RelativeLayout.class);
        rlRightPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up without the required check, so a layout lacking this id simply leaves it
        // without a listener, matching the Optional handler.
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
        view = source.findViewById(R.id.rlRegister);
        if (view != null) {
            rlRegisterView = view;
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
        RegisterActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvMiddleText = null;
        target.tvLogin = null;
        target.etRegisterAccountID = null;
        target.etRegisterPassword = null;
        target.etRegisterConfirmPassword = null;
        target.etRegisterPhone = null;
        target.etRegisterEmail = null;
        target.rlRegisterRecommendRL = null;
        target.etRegisterRecommendID = null;
        target.etVerificationCode = null;
        target.tvPhoneCaptcha = null;
        target.rlRightPhone = null;

        // These two listeners are always set in the constructor, so no null check is needed; the
        // optional views are checked below.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        rlRightPhoneView.setOnClickListener(null);
        rlRightPhoneView = null;
        if (rlLeftIconView != null) {
            rlLeftIconView.setOnClickListener(null);
            rlLeftIconView = null;
        }
        if (rlRegisterView != null) {
            rlRegisterView.setOnClickListener(null);
            rlRegisterView = null;
        }
    }
}
