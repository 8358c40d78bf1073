/*
 * Presenter for binding a phone number, with the same two steps as the email binding:
 * getVerificationCode requests a code and performPhoneVerification submits it. Each listener logs
 * the response and forwards the raw string to the view's success method, or calls its failure
 * method and logs on error. Unlike the email presenter, the submitted code is not parsed before
 * sending, so any string, even an empty one, goes to PerformPhoneVerificationApi.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.PerformPhoneVerificationApi;
import com.example.electronicsports.api.SendVerificationCodeApi;
import com.example.electronicsports.contract.ProfileSettingBindPhoneContract;

public class ProfileSettingBindPhonePresenter extends ProfileSettingBindPhoneContract.Presenter {

    @Override
    public void getVerificationCode(String token) {
        // Only the token is sent; no phone number is passed from here when requesting the code.
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                mView.getVerificationCodeSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.getVerificationCodeFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // "获取中" (fetching) is the second argument; the submit step passes "提交中" (submitting).
        String infoStr = "获取中";
        HttpManager.getInstance().doHttpDealString(new SendVerificationCodeApi("SendVerificationCodeApi", token, httpOnNextListener, mActivity), infoStr);
    }

    @Override
    public void performPhoneVerification(String token, String verificationCode) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                mView.performPhoneVerificationSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.performPhoneVerificationFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        String infoStr = "提交中";
        // The code is sent as typed, leading zeros included.
        HttpManager.getInstance().doHttpDealString(new PerformPhoneVerificationApi("PerformPhoneVerificationApi", token, verificationCode, httpOnNextListener, mActivity), infoStr);
    }
}
