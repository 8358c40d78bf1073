/*
 * Builds the request for the withdrawal lower bound and limit. The constructor keeps the token and
 * sets the options. getObservable sends only that token through
 * HttpPostService.withdrawalLowerAndLimit when the BaseApiString pipeline runs it.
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

public class WithdrawalsLimitApi extends BaseApiString {
    private String token;
    private boolean all;
    public WithdrawalsLimitApi(String method,String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.token=token;
        // Progress is hidden and caching is off, as in the virtual-list request, and no retry
        // count is set.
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
        // A new proxy is made from the supplied Retrofit on every call.
        HttpPostService HttpService = retrofit.create(HttpPostService.class);
        return HttpService.withdrawalLowerAndLimit(token);
    }
}
