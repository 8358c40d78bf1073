/*
 * Requests the transfer records. lastTime, length and token are stored as given and forwarded, in
 * that order, to transferRecord. Like SupportOtherSettingApi, this class extends BaseApi rather
 * than BaseApiString.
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
 * 转账记录api接口
 */
public class TransferRecordApi extends BaseApi {
    private String lastTime;
    /**
     * length is a primitive int, so it has no null state; zero or negative values are not rejected
     * here.
     */
    private int length;
    private String token;

    public TransferRecordApi(String method, String lastTime, int length, String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.lastTime = lastTime;
        this.length = length;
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
        // The order lastTime, length, token must match the service method.
        return httpService.transferRecord(lastTime, length, token);
    }
}
