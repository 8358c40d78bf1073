package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.model.UserInfoEntity;

public interface LoginContract {
    interface View{
        void loginSuc(UserInfoEntity result);
        void loginFail();
        /**
         * Login and the v4 token fetch are separate calls, each with its own callbacks.
         */
        void getv4TokenSuc(String token);
        void getv4TokenFail(Throwable throwable);
    }

    abstract class Presenter extends BasePresenter<View, E_LoginActivity>{
        /**
         * autoLogin is a boxed Boolean, so it can be null, and unboxing it unchecked throws.
         * gtResult is a GTResultModel from GTUtils.
         */
        public abstract void login(String loginType, String loginName,String password,String validatorCode,String validatorId,Boolean autoLogin,GTResultModel gtResult);
        public abstract void getv4Token(String token);

    }

    interface Model{

    }

}
