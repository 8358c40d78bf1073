/*
 * Builds the match-list request for one event, filtered by market and map options, with response
 * caching turned on. The constructor stores the filters and sets the options. getObservable
 * rewrites an "early" timing to "" and passes a last flag that is true only when the stored timing
 * was already "". The cache key is built from those same filter values.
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

public class GetMatchListForEventIdApi extends BaseApiString{
    private boolean all;
    private String timing;
    private String event_id;
    private String market_option;
    private String map_option;
    public GetMatchListForEventIdApi(String method, boolean isShowProgress, String timing, String event_id, String market_option, String map_option,HttpOnNextListener onNextListener,
                                     RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.timing = timing;
        this.event_id = event_id;
        this.market_option = market_option;
        this.map_option = map_option;
        setShowProgress(isShowProgress);
        setCancel(true);
        setCache(true);
        setMethod(method);
        // Both cookie times are 5 here, far below the 60 and 86,400 used by the uncached requests
        // in these files.
        setCookieNetWorkTime(5);
        setCookieNoNetWorkTime(5);
        setBaseUrl(BaseUrl.getApiV4Domain(paramRxAppCompatActivity) + "/");
        // This must run after setBaseUrl and setMethod because it reads both back. The key joins
        // base URL, method, timing, event id, market option and map option with no separator, and
        // a null field becomes the text "null".
        setCacheUrl(getBaseUrl()+getMethod()+timing+event_id+market_option+map_option);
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
                (retrofit.create(HttpPostService.class)).getMatchListforEventid( "early".equals(this.timing) ? "" : this.timing,"Token " + Constant.V4_SportToken,this.event_id,this.market_option,this.map_option, "".equals(this.timing));
    }
}
