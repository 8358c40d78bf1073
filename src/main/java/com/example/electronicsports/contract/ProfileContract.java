/*
 * Serves the profile activity. The balance, preferential and user info requests take a token, and
 * the version check takes none. Results reach the view as Strings, except the preferential check,
 * which gives a boolean.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileActivity;

public interface ProfileContract {
    interface View {
        void getBalanceSus(String s);

        void getBalanceFail();

        void checkVersionSuc(String s, String s1);

        void checkVersionFail();

        void checkPreferentialSuc(boolean isPreferential);

        void checkPreferentialFail();

        /**
         * The view declares a success callback for personal info but no matching failure callback.
         */
        void getPersonalInfoSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<View, E_ProfileActivity> {


        public abstract void getBalance(String token);

        public abstract void checkVersion();

        public abstract void checkPreferential(String token);

        public abstract void getUserInfo(String token);
    }


    interface Model {

    }
}
