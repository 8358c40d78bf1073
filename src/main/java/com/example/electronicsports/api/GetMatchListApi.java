/*
 * Builds the match-list request for a date and a timing tab, with no progress indicator.
 * getObservable maps the stored timing onto the timing string and the two boolean flags that
 * getMatchList expects, and always sends "" as the first argument.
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

public class GetMatchListApi extends BaseApiString{
    private boolean all;
    private String date;
    private String timing;
    public GetMatchListApi(String method,String date,String timing,HttpOnNextListener onNextListener,
                           RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.date = date;
        this.timing = timing;
        setShowProgress(false);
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
        HttpPostService httpPostService = retrofit.create(HttpPostService.class);
        // Worked cases, listed as timing string, empty flag, today flag. Timing "today" sends
        // "today", false, true. Timing "" sends "", true, false. Timing "early" sends "", false,
        // false, so "early" and "" share an empty timing string but differ in the empty flag.
        boolean today = "today".equals(this.timing);
        // "early" is sent as an empty timing
        return
                (httpPostService.getMatchList("",this.date,"early".equals(this.timing) ? "" : this.timing,"Token "+ Constant.V4_SportToken,"".equals(this.timing),today));
    }
}
