/*
 * Queries the user's bank cards. The constructor keeps only the token and sets the request
 * options, and getObservable sends that token to HttpPostService.getBankCard.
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
 * 银行卡api接口
 */
public class BankCardApi extends BaseApiString {

    private boolean all;
    private String token;
    /**
     * Unlike AddBankApi, this request passes false to setShowProgress. The other settings are the
     * same.
     */
    public BankCardApi(String method,String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.token = token;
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
        // Returns the value last given to setAll, or false if setAll was never called, since that
        // is a boolean field's default.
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

        // retrofit.create returns a new proxy for the interface on each call. The Observable goes
        // back to the caller as it is, and subscribing is left to the caller.
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getBankCard(token);
    }
}
