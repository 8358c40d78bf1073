/*
 * Fetches the hot-promotions list for a token through BaseApi, with no progress indicator and no
 * base URL set here. getObservable passes the stored token unchanged to hotPromotions.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class HotPromotionsApi extends BaseApi{
    private boolean all;
    private String token;

    public HotPromotionsApi(String method, String token, HttpOnNextListener onNextListener, RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.token = token;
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
        // Only the token is sent; the request carries no paging or filter values, unlike the
        // record requests that take lastTime and length.
        return
                (retrofit.create(HttpPostService.class)).hotPromotions(token);
    }
}
