/*
 * Presenter for changing the password: performChangePassword sends the old password, the new
 * password, its confirmation and the token in one ChangePsdApi request, with "提交中" (submitting) as
 * the second argument. Its listener forwards the raw response to performChangePasswordSuc, or
 * calls performChangePasswordFail and logs after an error.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.ChangePsdApi;
import com.example.electronicsports.contract.ProfileSettingChangePasswordContract;

public class ProfileSettingChangePasswordPresenter extends ProfileSettingChangePasswordContract.Presenter {
    @Override
    public void performChangePassword(String oldPassword, String newPassword, String checkPassword, String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                // Only the response body is logged here, never the password arguments.
                LogUtils.e(tag, "onNext: " + value);
                mView.performChangePasswordSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.performChangePasswordFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        String infoStr = "提交中";
        // newPassword and checkPassword go into the request as given. This presenter does not
        // compare them.
        HttpManager.getInstance().doHttpDealString(new ChangePsdApi("ChangePsdApi", oldPassword, newPassword, checkPassword, token, httpOnNextListener, mActivity), infoStr);
    }
}
