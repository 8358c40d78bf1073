/*
 * Binds an email in two steps: getVerificationCode requests a code with the token, then
 * performEMailVerification submits it, and each step answers with a String or a failure with no
 * detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingBindEmailActivity;

public interface ProfileSettingBindEmailContract {
    interface View {
        void getVerificationCodeSuc(String s);

        void getVerificationCodeFail();

        void performEMailVerificationSuc(String s);

        void performEMailVerificationFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ProfileSettingBindEmailActivity> {
        /**
         * Runs before performEMailVerification, which needs the code as input.
         */
        public abstract void getVerificationCode(String token) ;

        /**
         * Takes the token and the code but not the email; neither call sends the address.
         */
        public abstract void performEMailVerification(String token,String verificationCode) ;

    }

    interface Model {
    }
}
