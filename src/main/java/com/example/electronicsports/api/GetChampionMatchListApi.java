/*
 * Builds the champion market list request against the V4 domain. It takes no input of its own. Its
 * authorization value is assembled from the shared V4 sports token only when getObservable runs.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.utils.Constant;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 冠军盘列表api接口
 */
public class GetChampionMatchListApi extends BaseApiString {
    public GetChampionMatchListApi(String method, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // The older champion request uses the api domain with "/api/", but this one targets the
        // root of the V4 domain.
        setBaseUrl(BaseUrl.getApiV4Domain(rxAppCompatActivity) + "/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Constant.V4_SportToken is read when this line runs, not at construction, so a token
        // "abc" gives "Token abc". The second argument is always the literal true.
        return httpService.getChampionMatchList("Token " + Constant.V4_SportToken, true);
    }
}
