/*
 * Password-reset request for the BaseApiString pipeline. The constructor keeps the login name,
 * code, code id and both password strings and sets the options. getObservable later passes them
 * unchanged to forgotPassword on an HttpPostService proxy built from the given Retrofit.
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
 * 找回密码api接口。password 为 MD5 大写，plainPassword 为确认的明文。
 */
public class ForgetPsdAllApi extends BaseApiString {
    private String loginName;
    private String code;
    private String codeId;
    private String password;
    private String plainPassword;

    /**
     * The parameter order matches the forgotPassword call. Swapping the two password strings would
     * send the hash where the plain confirmation is expected.
     */
    public ForgetPsdAllApi(String method, String loginName, String code, String codeId, String password, String plainPassword, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.loginName = loginName;
        this.code = code;
        this.codeId = codeId;
        this.password = password;
        this.plainPassword = plainPassword;
        // Shows progress, unlike the feedback count and reset-code requests.
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        // The cookie time is 86400 (24 * 60 * 60) without a network and 60 with one.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Nothing is checked or hashed here; every value goes out exactly as the caller supplied
        // it.
        return httpService.forgotPassword(loginName, code, codeId, password, plainPassword);
    }
}
