/*
 * Sends a new-user registration. The whole form travels as one RegUserBody, which is stored by
 * reference and handed to HttpPostService.regUser. Unlike the background list and balance loads,
 * this class turns the progress indicator on.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.model.RegUserBody;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 注册api接口
 */
public class RegUserApi extends BaseApiString {
    private RegUserBody regUserBody;

    public RegUserApi(String method, RegUserBody regUserBody, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.regUserBody = regUserBody;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // Zero retries. An automatic repeat of a registration that already reached the server
        // could submit the same account twice.
        setRetryCount(0);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.regUser(regUserBody);
    }
}
