/*
 * Fetches the help and contact settings, with no input at all. Unlike most request classes here,
 * it extends BaseApi instead of BaseApiString.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 咨询帮助api接口，data 为 OtherSettings 的 JSON 字符串
 */
public class SupportOtherSettingApi extends BaseApi {
    public SupportOtherSettingApi(String method, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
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
        // supportOtherSettings takes no arguments, so every instance sends the same request, and
        // setCache(false) keeps it uncached.
        return httpService.supportOtherSettings();
    }
}
