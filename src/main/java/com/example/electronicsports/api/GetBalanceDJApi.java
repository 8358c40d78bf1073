/*
 * Builds the balance request for one platform wallet. The type and token are kept as given and
 * passed, in that order, to HttpPostService.balance when getObservable runs. No setBaseUrl call is
 * made, so the request goes to whatever root the base class holds.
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
 * 平台钱包余额api接口，type 为平台代码
 */
public class GetBalanceDJApi extends BaseApiString {
    private String type;
    private String token;

    public GetBalanceDJApi(String method, String type, String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.type = type;
        this.token = token;
        setShowProgress(false);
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
        // The argument order must match the service method: type first, then token. Both are
        // Strings, so a swap would still compile.
        return httpService.balance(type, token);
    }
}
