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
        public abstract void getVerificationCode(String phone) ;
        /**
         * Unlike the email variant, the phone is sent again together with the code.
         */
        public abstract void performPhoneVerification(String phone,String verificationCode) ;
    }

    interface Model {
    }
}
