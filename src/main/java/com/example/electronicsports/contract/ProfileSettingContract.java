/*
 * Loads user info for the profile settings activity with a token and hands it to the view as a
 * String, or reports a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingActivity;

public interface ProfileSettingContract {
    interface View{

        void getUserInfoSuc(String s);
        void getUserInfoFail();

    }
    abstract class Presenter extends BasePresenter<View, E_ProfileSettingActivity> {
        public abstract void getUserInfo(String token) ;
    }

    interface Model {
    }
}
