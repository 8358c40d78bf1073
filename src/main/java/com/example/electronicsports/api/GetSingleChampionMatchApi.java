/*
 * Requests the champion data for a single event on the V4 domain. The constructor stores the event
 * id and lets the caller decide on a progress indicator. getObservable calls
 * getMatchChampionforEventid with a literal true first, then the event id and the "Token
 * "-prefixed sport token.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.utils.Constant;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class GetSingleChampionMatchApi extends BaseApiString{
    private boolean all;
    private String event_id;
    public GetSingleChampionMatchApi(String method,boolean isShowProgress,String event_id,HttpOnNextListener onNextListener,
                                     RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.event_id = event_id;
        setShowProgress(isShowProgress);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // As in the other V4 requests, "/" is added so Retrofit accepts the base URL and resolves
        // the method path beneath it.
        setBaseUrl(BaseUrl.getApiV4Domain(paramRxAppCompatActivity) + "/");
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
        return
                (retrofit.create(HttpPostService.class)).getMatchChampionforEventid(true,event_id,"Token " + Constant.V4_SportToken);
    }
}
