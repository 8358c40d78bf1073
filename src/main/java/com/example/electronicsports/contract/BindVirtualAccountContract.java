package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_BindVirtualAccountActivity;
import com.example.electronicsports.model.AddVirtualParamsModel;

/**
 * Contract for binding a virtual account. Submitting takes every field in one
 * AddVirtualParamsModel.
 */
public interface BindVirtualAccountContract {
    interface View{
        void submitVirtualAccountSuccess(String result);
        void submitVirtualAccountFail();
        void getVirtualListSuccess(String result);
        void getVirtualListFail();
        void sendPhoneCaptchaSuccess(String result);
        void sendPhoneCaptchaFail();
    }

    abstract class Presenter extends BasePresenter<View, E_BindVirtualAccountActivity>{
        public abstract void submitVirtualAccount(AddVirtualParamsModel mParamsModel);
        /**
         * The list fetch and the phone captcha each take only the token.
         * Each success callback gets the raw result string.
         */
        public abstract void getVirtualList(String token);
        public abstract void sendPhoneCaptcha(String token);
    }

    interface Model{

    }

}
