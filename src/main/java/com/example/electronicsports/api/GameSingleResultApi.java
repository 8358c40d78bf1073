/*
 * Fetches the result of one match by its numeric id from the older API base, the API domain plus
 * "/api/". The constructor stores the id and sets the options. getObservable passes the id to
 * getGameSingleResult and returns the Observable without subscribing to it.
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
 * 旧版单场赛果api接口
 */
public class GameSingleResultApi extends BaseApiString {
    /**
     * An int, unlike the string ids in the other requests; zero or negative values are passed on
     * unchecked.
     */
    private int id;

    public GameSingleResultApi(String method, int id, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.id = id;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // Like the other "/api/" requests, the base URL ends in "/" as Retrofit requires.
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/api/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getGameSingleResult(id);
    }
}
