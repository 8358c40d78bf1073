/*
 * Covers sign-up in the register activity: requesting a verification code for a phone,
 * registering, logging in with account and password, and a getv4Token request. Login succeeds with
 * a UserInfoEntity and getv4TokenFail carries the Throwable. The other steps use Strings and
 * failures with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.electronicsports.activity.E_RegisterActivity;
import com.example.electronicsports.model.UserInfoEntity;

public interface RegisterContract {
    interface View {
        void performRegVerificationCodeSuc(String s);

        void performRegVerificationCodeFail();

        void performRegisterSuc(String s);

        void performRegisterFail();

        void performLoginSuc(UserInfoEntity userInfoEntity);

        void performLoginFail();

        void getv4TokenSuc(String s);
        void getv4TokenFail(Throwable e);
    }

    abstract class Presenter extends BasePresenter<View, E_RegisterActivity> {
        /**
         * Takes a GTResultModel besides the phone, so that result must exist before a code is
         * requested.
         */
        public abstract void performRegVerificationCode(String phone, GTResultModel gtResult) ;

        public abstract void performRegister(String userAccount,String userPassword,String userEmail,String realName,String phone,String agencyCode,String messageCode,String check_token) ;
        public abstract void performLogin(String mUsername, String mPassword);

        public abstract void getv4Token(String token);

    }


    interface Model {
    }
}
