/*
 * Loads one page of inbox messages for a token, starting from a given time and capped at a page
 * size. The values are kept from construction and passed unchanged to HttpPostService.inbox.
 * Unlike the message read and write classes, it extends BaseApi, not BaseApiString.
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

public class MsgInboxApi extends BaseApi {
    private boolean all = false;
    private String token ;
    private String startTime ;
    /**
     * Passed straight through as the page limit, with no range check here, so zero or negative
     * values reach the service as given.
     */
    private int pageSize;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public MsgInboxApi(String method,String token, String startTime, int pageSize, HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
        this.token = token;
        this.startTime = startTime;
        this.pageSize = pageSize;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Each call builds a fresh service and request from the same stored values. There are no
        // setters for them, so asking for a different page needs a new instance with a new
        // startTime.
        return service.inbox(token, startTime,pageSize);
    }
}
