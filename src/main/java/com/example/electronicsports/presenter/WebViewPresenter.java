/*
 * Asks the server for the login status of a token and reports the outcome to the view.
 * checkLoginStatus builds a listener for a string reply, wraps it and the token in a
 * CheckLoginStatusApi request, and hands that request to the shared HttpManager. A reply goes
 * unchanged to checkLoginStatusSuc. An error is first passed to the listener's base onError, then
 * logged, then reported through checkLoginStatusFail, which receives no details.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.CheckLoginStatusApi;
import com.example.electronicsports.contract.WebViewContract;

public class WebViewPresenter extends WebViewContract.Presenter{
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
