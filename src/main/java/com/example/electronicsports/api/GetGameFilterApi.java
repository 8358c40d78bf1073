/*
 * Prepares the same getGames request as GetGameApi, but with the language fixed to "zh". The
 * constructor stores date, timing and combo and lets the caller choose whether a progress
 * indicator shows. getObservable sends those stored values with the "Token "-prefixed sport token.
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

public class GetGameFilterApi extends BaseApiString{
    private boolean all;
    private String date;
    private String timing;
    private boolean combo;
    public GetGameFilterApi(String method,boolean isShowProgress,String date,String timing,boolean combo,HttpOnNextListener onNextListener,
                        RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.date = date;
        this.timing = timing;
        this.combo = combo;
        setShowProgress(isShowProgress);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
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
        // Only the language argument, "zh", separates this call from the English game-list
        // request; the other arguments keep the same order and values.
        return
                (retrofit.create(HttpPostService.class)).getGames("Token "+Constant.V4_SportToken,"zh",date,timing,combo);
    }
}
