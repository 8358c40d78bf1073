/*
 * Asks the server for a password-reset code. The constructor stores the login name, phone and
 * email and sets the options. getObservable then returns getForgetPasswordCode from an
 * HttpPostService proxy built on the given Retrofit, without subscribing to it.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 找回密码验证码api接口。phone 与 email 只填其一，另一个为空串。
 */
public class ForgetPsdCodeApi extends BaseApiString {
    private String loginName;
    private String phone;
    private String email;

    public ForgetPsdCodeApi(String method, String loginName, String phone, String email, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.loginName = loginName;
        this.phone = phone;
        this.email = email;
        // No progress display is requested for this call.
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        // The offline cookie time works out to 24 * 60 * 60 = 86400, against 60 online.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Both phone and email are always sent. Which one is empty is left to the caller, and this
        // class does not check it.
        return httpService.getForgetPasswordCode(loginName, phone, email);
    }
}
