/*
 * Changes the password in one request with the old password, new password, confirmation and token,
 * and the view gets a String or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingChangePasswordActivity;

public interface ProfileSettingChangePasswordContract {
    interface View {
        void performChangePasswordSuc(String s);

        void performChangePasswordFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ProfileSettingChangePasswordActivity> {
        public abstract void performChangePassword(String oldPassword, String newPassword, String checkPassword,String token);

    }

    interface Model {
    }
}
