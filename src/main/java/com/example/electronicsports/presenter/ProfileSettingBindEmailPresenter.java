/*
 * Presenter for binding an email: getVerificationCode asks the server to send a code, and
 * performEMailVerification submits the code the user typed. Each builds a listener that passes the
 * raw response to the view's success callback, or calls its failure callback on error. Both pass a
 * status text as the second argument to doHttpDealString. The two calls are independent; nothing
 * here records whether a code was requested before one is submitted.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.CreateEmailValidCodeApi;
import com.example.electronicsports.api.SubmitEmailValidate;
import com.example.electronicsports.contract.ProfileSettingBindEmailContract;

public class ProfileSettingBindEmailPresenter extends ProfileSettingBindEmailContract.Presenter {
    @Override
    public void getVerificationCode(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                mView.getVerificationCodeSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getVerificationCodeFail();
            }
        };
        // "获取中" (fetching) is the second argument; the submit step below passes "提交中"
        // (submitting).
        String infoStr = "获取中";
        HttpManager.getInstance().doHttpDealString(new CreateEmailValidCodeApi("CreateEmailValidCodeApi", token, httpOnNextListener, mActivity), infoStr);
    }

    @Override
    public void performEMailVerification(String token, String verificationCode) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                mView.performEMailVerificationSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.performEMailVerificationFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        String infoStr = "提交中";
        // verificationCode must be decimal digits within int range. Otherwise no request is sent
        // and the view's failure callback runs. It is sent as typed, leading zeros included.
        try {
            // Integer.valueOf also accepts one leading sign and throws NumberFormatException for
            // null, so "-12" or "0042" is sent, while null, "", "12a" or "2147483648" take the
            // failure path; the parsed value itself is discarded.
            Integer.valueOf(verificationCode);
        } catch (NumberFormatException e) {
            mView.performEMailVerificationFail();
            // Returning here means the request is never built and the listener above is never
            // used.
            return;
        }
        HttpManager.getInstance().doHttpDealString(new SubmitEmailValidate("SubmitEmailValidate", token, verificationCode, httpOnNextListener, mActivity), infoStr);
    }
}
