/*
 * Presenter for the real-name form: getPhoneCode asks for a code sent to the given phone, and
 * submitPersonalInfo sends name, birthday, phone and code fields read from a string map. Both
 * forward the raw response to the view's success method, or log and call its failure method on
 * error. submitPersonalInfo builds its listener inline inside the Api constructor call rather than
 * in a local variable.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.UpdatePersonalInfo;
import com.example.electronicsports.api.UpdatePersonalSendCode;
import com.example.electronicsports.contract.ProfileSettingBindRealNameContract;

import java.util.Map;

public class ProfileSettingBindRealNamePresent extends ProfileSettingBindRealNameContract.Presenter {

    @Override
    public void getPhoneCode(String token, String phone) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                mView.sendCodeSuccess(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.sendCodeFail();
            }
        };
        String infoStr = "发送中...";
        // Unlike the phone binding presenter, the target phone is passed explicitly here together
        // with the token.
        HttpManager.getInstance().doHttpDealString(new UpdatePersonalSendCode("UpdatePersonalSendCode",token, phone,  httpOnNextListener, mActivity), infoStr);
    }

    @Override
    public void submitPersonalInfo(Map<String, String> map) {
        // Arguments are read by the keys token, realName, birthday, phone, code and codeId; a key
        // missing from the map gives null for that argument, extra keys are ignored, and a null
        // map throws before any request is made.
        HttpManager.getInstance().doHttpDealString(new UpdatePersonalInfo("UpdatePersonalInfo",
                map.get("token"),
                map.get("realName"),
                map.get("birthday"),
                map.get("phone"),
                map.get("code"),
                map.get("codeId"),
                new HttpOnNextListener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onNext(String tag, String value) {
                        LogUtils.e(tag, "onNext: " + value);
                        mView.submitSuccess(value);
                    }

                    @Override
                    public void onError(String tag, Throwable e) {
                        super.onError(tag, e);
                        LogUtils.e(tag, "onError: " + e.getMessage());
                        mView.submitFail();
                    }
                }, mActivity), "提交中...");
    }
}
