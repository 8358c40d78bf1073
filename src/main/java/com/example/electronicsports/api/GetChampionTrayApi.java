/*
 * Fetches the older champion market data. It takes no parameters and is sent to the api domain
 * under "/api/". The caller's only choice is the cache flag.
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
 * 旧版冠军盘api接口。closeCache 为 true 时不读断网缓存。
 */
public class GetChampionTrayApi extends BaseApiString {
    public GetChampionTrayApi(String method, boolean closeCache, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(true);
        // The flag is inverted: closeCache true gives setCache(false), and false gives
        // setCache(true). Every other request class here hard-codes setCache(false).
        setCache(!closeCache);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/api/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.getChampionTray();
    }
}
