/*
 * Sends the same event match-list request as GetMatchListForEventIdApi, with the same
 * "early"-to-"" timing rewrite and the same arguments. Unlike that class, caching is off and the
 * base class is asked for error handling through setNeedErrorManage(true). The cache key is still
 * assembled in the constructor from the base URL, the method and the four filter values.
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

public class GetMatchListForEventIdApiNoTipes extends BaseApiString{
    private boolean all;
    private String timing;
    private String event_id;
    private String market_option;
    private String map_option;
    public GetMatchListForEventIdApiNoTipes(String method, boolean isShowProgress, String timing, String event_id, String market_option, String map_option,HttpOnNextListener onNextListener,
                                     RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.timing = timing;
        this.event_id = event_id;
        this.market_option = market_option;
        this.map_option = map_option;
        setNeedErrorManage(true);
        setShowProgress(isShowProgress);
        setCancel(true);
        setCache(false);
        setMethod(method);
        // 500 * 100 gives 50,000 for both the networked and the no-network cookie time, where the
        // cached variant uses 5 for each.
        setCookieNetWorkTime(500 * 100);
        setCookieNoNetWorkTime(500 * 100);
        setBaseUrl(BaseUrl.getApiV4Domain(paramRxAppCompatActivity) + "/");
        // Placed after setBaseUrl and setMethod, since getBaseUrl() and getMethod() must already
        // hold their values for the key to include them.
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
