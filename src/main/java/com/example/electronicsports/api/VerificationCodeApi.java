/*
 * Describes the verification-code request. The constructor passes the listener and activity to
 * BaseApi and sets its options. The base pipeline later calls getObservable with a Retrofit
 * instance to get the call it runs.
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

public class VerificationCodeApi extends BaseApi {
    private boolean all;
    public VerificationCodeApi(String method, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // Progress is hidden and caching is off. method names the request for the base class.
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
        // The request takes no parameters, so no fields feed it. Retrofit builds a new service
        // proxy on each call.
        HttpPostService HttpService = retrofit.create(HttpPostService.class);
        return HttpService.verificationCode();
    }
}
