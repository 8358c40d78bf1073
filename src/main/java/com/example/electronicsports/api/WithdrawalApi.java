/*
 * Carries one withdrawal request. The constructor stores platType, amount and token and sets the
 * options. getObservable hands those three values, in that order, to HttpPostService.withdrawal
 * when the BaseApiString pipeline asks for the call.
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

public class WithdrawalApi extends BaseApiString {
    private String platType,token;
    private int amount;
    private boolean all;
    public WithdrawalApi(String method,String platType,int amount,String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.amount=amount;
        this.token=token;
        this.platType=platType;
        // Unlike the list and limit requests in this package, progress is shown here, and the
        // retry count is set to 0 just below.
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        this.setMethod(method);

        //网络可用时，缓存有效时间
        setCookieNetWorkTime(60);
        //网络不可用时，缓存有效时间
        setCookieNoNetWorkTime(24*60*60);
        //失败重新连接0，不断重新连接一般连接2
        setRetryCount(0);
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
        // Order matters: platType, then amount, then token. amount is an int, so only whole units
        // can be sent.
        return HttpService.withdrawal(platType,amount,token);
    }
}
