/*
 * Builds the virtual-list request on BaseApiString. The token captured by the constructor is the
 * only value sent. The base pipeline calls getObservable with its Retrofit instance when it runs
 * the request.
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

public class VirtualAgentListApi extends BaseApiString {
    private String token;
    private boolean all;
    public VirtualAgentListApi(String method,String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // The token is stored before any base setters run and is read only in getObservable. It
        // reaches virtualList unchanged, null included.
        this.token=token;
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
        // A new service proxy is created from the supplied Retrofit on each call.
        HttpPostService HttpService = retrofit.create(HttpPostService.class);
        return HttpService.virtualList(token);
    }
}
