/*
 * Builds the withdraw-record request on BaseApi from the same three values as the withdrawal
 * request: platType, amount and token. The constructor stores them and getObservable sends them
 * when the base pipeline runs it.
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

public class WithdrawalHistoryApi extends BaseApi {
    private String platType,token;
    private int amount;
    private boolean all;
    public WithdrawalHistoryApi(String method,String platType,int amount,String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.amount=amount;
        this.token=token;
        this.platType=platType;
        // Progress is hidden and no retry count is set here, so whatever the base class holds
        // applies.
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        this.setMethod(method);

        //网络可用时，缓存有效时间
        setCookieNetWorkTime(60);
        //网络不可用时，缓存有效时间
        setCookieNoNetWorkTime(24*60*60);
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService HttpService = retrofit.create(HttpPostService.class);
        // Arguments go in the same order as in WithdrawalApi.getObservable: platType, amount,
        // token.
        return HttpService.withdrawRecord(platType,amount,token);
    }
}
