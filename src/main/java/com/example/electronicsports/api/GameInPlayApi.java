/*
 * Fetches the event list filtered by timing and market option. The constructor overrides the base
 * URL with the API domain plus "/api/", the same base as GameApi. getObservable passes both
 * strings unchanged to getGameInPlay on an HttpPostService proxy built on the given Retrofit.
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
 * 旧版赛事列表api接口
 */
public class GameInPlayApi extends BaseApiString {
    private String timing;
    private String market_option;

    public GameInPlayApi(String method, String timing, String market_option, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.timing = timing;
        // The snake_case field name matches nothing else in this class; the value is passed on as
        // given.
        this.market_option = market_option;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // The trailing slash satisfies Retrofit's rule that a base URL must end in "/".
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/api/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Both filters go out unchanged, so empty or null values reach the service as given.
        return httpService.getGameInPlay(timing, market_option);
    }
}
