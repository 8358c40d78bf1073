/*
 * Fetches match results for a game id and a date from the V4 domain. The constructor stores both
 * values and sets the base URL to the V4 domain plus "/". getObservable builds the authorization
 * string from a fixed app token and passes it with both values to getMatchResult.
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
 * 赛果列表api接口，gameId 为空时返回全部游戏
 */
public class GameResultApi extends BaseApiString {
    private String gameId;
    private String date;

    public GameResultApi(String method, String gameId, String date, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.gameId = gameId;
        this.date = date;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // The V4 base is shared with GameNitificationsApi.
        setBaseUrl(BaseUrl.getApiV4Domain(rxAppCompatActivity) + "/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The space after "Token" separates the scheme word from the token value; without it, the
        // two would run together into one word.
        return httpService.getMatchResult("Token " + Constant.V4_SportToken, gameId, date);
    }
}
