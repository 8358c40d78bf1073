/*
 * Submits the email verification code the user entered, together with the user token, through
 * submitEmailValidate. Neither value is checked here, so empty input reaches the server as it is.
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
 * 提交邮箱验证码api接口
 */
public class SubmitEmailValidate extends BaseApiString {
    private String token;
    private String emailCode;

    public SubmitEmailValidate(String method, String token, String emailCode, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.token = token;
        this.emailCode = emailCode;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Token comes first and code second, matching the constructor order. Both are Strings, so
        // a swap would still compile.
        return httpService.submitEmailValidate(token, emailCode);
    }
}
