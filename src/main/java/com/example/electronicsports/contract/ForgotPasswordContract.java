package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ForgotPasswordActivity;
import com.example.electronicsports.model.ImgCode;

/**
 * There are three reset paths: phone, email, and ALL. ALL takes the same arguments as the others
 * plus email.
 */
public interface ForgotPasswordContract {
    interface View{
        void performForgotPasswordPhoneSuc(String result);
        void performForgotPasswordPhoneFail();
        void getImgCodeSuc(ImgCode imgCode);
        void getImgCodeFail();
        void performForgotPasswordEmailSuc(String result);
        void performForgotPasswordEmailFail();
        /**
         * isEmail tells the view which kind of code request succeeded.
         */
        void getForgetPasswordCodeSuc(String result,boolean isEmail);
        void getForgetPasswordCodeFail();
        void performForgotPasswordALLSuc(String result);
        void performForgotPasswordALLFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ForgotPasswordActivity>{
        public abstract void performForgotPasswordPhone(String token, String password,String code,String username);
        public abstract void performForgotPasswordEmail(String token, String password,String code,String username);
        public abstract void performForgotPasswordALL(String token, String password,String code,String username,String email);
        public abstract void getImgCode();
        /**
         * phoneCountry comes first, and username and email are both passed in the same call.
         */
        public abstract void getForgetPasswordCode(String phoneCountry,String username,String email);
    }

    interface Model{

    }

}
