/*
 * Loads match results for one older-style match. It takes the same event id and two option strings
 * as SingleMatchDetailInfoApi and forwards them to getSingleMatchDetailInfoResult.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 旧版单场赛果盘口api接口
 */
public class SingleMatchDetailInfoResultApi extends BaseApiString {
    private int event_id;
    /**
     * Both option strings are stored exactly as given. Null or empty values are not checked here
     * and reach the service unchanged.
     */
    private String market_option;
    private String map_option;

    public SingleMatchDetailInfoResultApi(String method, int event_id, String market_option, String map_option, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.event_id = event_id;
        this.market_option = market_option;
        this.map_option = map_option;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/api/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // This uses the same argument order as the non-result call. Both options are Strings, so
        // the compiler will not catch them being swapped.
        return httpService.getSingleMatchDetailInfoResult(event_id, market_option, map_option);
    }
}
