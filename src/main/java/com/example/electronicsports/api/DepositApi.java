/*
 * Starts a deposit. The constructor keeps the platform type, the amount and the token, sets the
 * retry count to zero and applies the options. getObservable forwards the three values to
 * HttpPostService.deposit. It is the only class here built on BaseApiStringCASHIER.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiStringCASHIER;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 充值api
 */
public class DepositApi extends BaseApiStringCASHIER {

    private boolean all;

    private String platType;
    private int amount;
    private String token;
    /**
     * amount is an int, and it is passed through without any range check, so zero or negative
     * values reach the service.
     */
    public DepositApi(String method, String platType, int amount, String token,HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.platType = platType;
        this.amount = amount;
        this.token = token;
        // This is the only class here that calls setRetryCount, passing 0.
        setRetryCount(0);
        setShowProgress(true);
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
        // The arguments are platType, amount and token, in constructor order.
        return httpService.deposit(platType,amount, token);
    }
}
