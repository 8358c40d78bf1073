/*
 * Builds the request for the sports wallet balance. The constructor stores a ready-made
 * authorization string and sets up the base request, and getObservable later turns that string
 * into the Retrofit call. The caller must pass the full value, including the "Token " prefix,
 * because nothing here adds it.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 电竞钱包余额api接口。authorization 是 "Token " 加电竞 token，
 * 与投注一样发往 api 域名。
 */
public class GetBalanceApi_V4 extends BaseApiString {
    private String authorization;

    public GetBalanceApi_V4(String method, String authorization, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.authorization = authorization;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // The base URL is the api domain plus "/", the same root that TransactionApi uses. The
        // trailing slash lets Retrofit resolve relative endpoint paths under that root.
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getWallet(authorization);
    }
}
