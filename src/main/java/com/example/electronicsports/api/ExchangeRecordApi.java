/*
 * Loads a page of exchange records. The constructor keeps lastTime, length and the token, and
 * getObservable forwards them to HttpPostService.exchangeRecord. Its structure matches
 * DepositRecordApi except for the endpoint called.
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
 * 兑换记录接口
 */
public class ExchangeRecordApi extends BaseApi {

    private boolean all;
    private String lastTime;
    private int length;
    private String token;
    /**
     * Arguments are stored as given: a null lastTime or a zero length is not rejected here.
     */
    public ExchangeRecordApi(String method, String lastTime, int length, String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.lastTime = lastTime;
        this.length = length;
        this.token = token;
        // Progress display is off and caching is disabled.
        setShowProgress(false);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    /**
     * 获取当前Api的可忽略标记
     *
     * @return
     */
    public boolean isAll() {
        return all;
    }

    /**
     * 设置是否忽略
     *
     * @param all
     */
    public void setAll(boolean all) {
        this.all = all;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {

        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The order is lastTime, length, token, matching the constructor and DepositRecordApi.
        return httpService.exchangeRecord(lastTime, length, token);
    }
}
