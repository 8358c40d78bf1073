/*
 * Fetches user info for the settings screen through the same GetUserInfoApi request as
 * ProfilePresenter.getUserInfo and forwards the raw response to getUserInfoSuc. Unlike that
 * method, it also calls getUserInfoFail on error.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetUserInfoApi;
import com.example.electronicsports.contract.ProfileSettingContract;

public class ProfileSettingPresenter extends ProfileSettingContract.Presenter {
    @Override
    public void getUserInfo(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                mView.getUserInfoSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getUserInfoFail();
            }
        };
        // The token is the only input, and an empty string is passed as the second argument.
        HttpManager.getInstance().doHttpDealString(new GetUserInfoApi("GetUserInfoApi", token, httpOnNextListener, mActivity), "");
    }
}
