/*
 * Runs the same login-status request as WebViewPresenter, but for views of the
 * WebViewContract_button contract. checkLoginStatus sends the token through a CheckLoginStatusApi
 * request on the shared HttpManager and forwards the raw reply string to checkLoginStatusSuc. On
 * error it runs the listener's base onError, logs the exception message and calls
 * checkLoginStatusFail without passing the exception on.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.CheckLoginStatusApi;
import com.example.electronicsports.contract.WebViewContract_button;

public class WebViewPresenter_button extends WebViewContract_button.Presenter{
    @Override
    public void checkLoginStatus(String token) {
        HttpOnNextListener CheckLoginStatusListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: ");
                mView.checkLoginStatusSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.checkLoginStatusFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(
                new CheckLoginStatusApi("CheckLoginStatusApi",token,CheckLoginStatusListener,mActivity),"");
    }
}
