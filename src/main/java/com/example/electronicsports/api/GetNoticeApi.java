/*
 * Requests the notice feed with no parameters. It extends BaseApi rather than BaseApiString, which
 * most classes in these files extend. The constructor only sets options: it hides the progress
 * indicator and sets no base URL of its own. getObservable calls getNotice on the Retrofit
 * interface.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class GetNoticeApi extends BaseApi {
    private boolean all;

    public GetNoticeApi(String method, HttpOnNextListener onNextListener,
                        RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean paramBoolean) {
        all = paramBoolean;
    }

    @Override
    @RequiresApi(api = 19)
    public Observable getObservable(Retrofit retrofit)
    {
        // Each call builds a new service proxy from the Retrofit instance passed in, so no proxy
        // is kept between calls.
        return
                (retrofit.create(HttpPostService.class)).getNotice();
    }
}
