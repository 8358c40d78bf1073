/*
 * Drives real name binding: getPhoneCode asks for a code for a phone, then submitPersonalInfo
 * sends the form, and each step reports a String or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingBindRealNameActivity;

import java.util.Map;

public interface ProfileSettingBindRealNameContract {
    interface View{

        void sendCodeSuccess(String s);
        void sendCodeFail();
        void submitSuccess(String s);
        void submitFail();

    }
    abstract class Presenter extends BasePresenter<View, E_ProfileSettingBindRealNameActivity>{
        /**
         * Takes the token as well as the phone.
         */
        public abstract void getPhoneCode(String token, String phone);

        /**
         * Fields travel as a String-to-String map, so the caller chooses the keys and values.
         */
        public abstract void submitPersonalInfo(Map<String,String> params);
    }

    interface Model{

    }

}
