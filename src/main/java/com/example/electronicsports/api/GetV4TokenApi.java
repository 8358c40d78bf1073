/*
 * Obtains a V4 token by sending the caller's token plus a device identifier. It extends
 * BaseApi_response rather than BaseApiString. Unlike the other constructors here, the
 * progress-indicator choice is the last parameter.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApi_response;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class GetV4TokenApi extends BaseApi_response{
    private boolean all;
    private String token;

    public GetV4TokenApi(String method,String token, HttpOnNextListener onNextListener, RxAppCompatActivity paramRxAppCompatActivity,boolean isShowProgress) {
        super(onNextListener,paramRxAppCompatActivity);
        this.token = token;
        setShowProgress(isShowProgress);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean paramBoolean) {
        all = paramBoolean;
    }

    @Override
    @RequiresApi(api = 19)
    public Observable getObservable(Retrofit retrofit)
    {
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        // The identifier is looked up each time getObservable runs rather than stored at
        // construction, and it is passed as the second argument after the token.
        String device = PhoneUtil.getUUID();//设备ID
        return
                (httpPostService.getV4Token(token,device));
    }
}
