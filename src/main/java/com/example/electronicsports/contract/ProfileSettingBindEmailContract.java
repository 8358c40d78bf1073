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
        public abstract void getVerificationCode(String email) ;

        /**
         * Takes the code and a token but not the email. Only getVerificationCode receives the
         * address.
         */
        public abstract void performEMailVerification(String verificationCode,String token) ;

    }

    interface Model {
    }
}
