/*
 * Drives password recovery for its activity by three routes: phone, email, and a combined one
 * keyed by loginName. It also requests an image code and a verification code, and each presenter
 * call has a Suc and a Fail callback on View. The view gets the image code as a parsed ImgCode and
 * every other result as a raw string.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ForgotPasswordActivity;
import com.example.electronicsports.model.ImgCode;

public interface ForgotPasswordContract {
    interface View{
        void performForgotPasswordPhoneSuc(String result);
        void performForgotPasswordPhoneFail();
        void getImgCodeSuc(ImgCode imgCode);
        void getImgCodeFail();
        void performForgotPasswordEmailSuc(String result);
        void performForgotPasswordEmailFail();
        /**
         * isPhone tells the view which kind of code request succeeded: true for the phone route.
         */
        void getForgetPasswordCodeSuc(String result,boolean isPhone);
        void getForgetPasswordCodeFail();
        void performForgotPasswordALLSuc(String result);
        void performForgotPasswordALLFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ForgotPasswordActivity>{
        /**
         * newPassword and confirmNewPassword are separate arguments, and nothing declared here
         * checks that they match.
         */
        public abstract void performForgotPasswordPhone(String phoneNo, String verifyCode,String newPassword,String confirmNewPassword);
        public abstract void performForgotPasswordEmail(String email, String verifyCode,String newPassword,String confirmNewPassword);
        /**
         * code and codeId are passed together, and password travels alongside plainPassword.
         */
        public abstract void performForgotPasswordALL(String loginName, String code,String codeId,String password,String plainPassword);
        public abstract void getImgCode();
        /**
         * loginName comes first, and phone and email are both passed in the same call.
         */
        public abstract void getForgetPasswordCode(String loginName,String phone,String email);
    }

    interface Model{

    }

}
