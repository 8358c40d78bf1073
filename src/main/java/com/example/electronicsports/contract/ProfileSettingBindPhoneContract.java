/*
 * Binds a phone in the same two steps as the email variant: getVerificationCode asks for a code
 * with the token, then performPhoneVerification submits it, with String success and detail-free
 * failure callbacks.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingBindPhoneActivity;

public interface ProfileSettingBindPhoneContract {
    interface View {
        void getVerificationCodeSuc(String s);

        void getVerificationCodeFail();

        void performPhoneVerificationSuc(String s);

        void performPhoneVerificationFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ProfileSettingBindPhoneActivity> {
        /**
         * Runs before performPhoneVerification, which needs the code as input.
         */
        public abstract void getVerificationCode(String token) ;
        /**
         * As in the email variant, the token is sent together with the code.
         */
        public abstract void performPhoneVerification(String token,String verificationCode) ;
    }

    interface Model {
    }
}
