/*
 * Prepares the champion-list request for a given date. The constructor stores the date and sets
 * request options, with the progress indicator always switched on. getObservable calls
 * getGamesChampion with a "Token "-prefixed sport token, the fixed language "en", the stored date
 * and a literal true as the last argument.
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

public class GetGameChampionApi extends BaseApiString{
    private boolean all;
    private String date;
    private String timing;
    public GetGameChampionApi(String method,String date,String timing,HttpOnNextListener onNextListener,
                      RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.date = date;
        this.timing = timing;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // The "/" is added so Retrofit accepts the V4 domain as a base URL and resolves the method
        // path under it.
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
        return
                (retrofit.create(HttpPostService.class)).getGamesChampion("Token "+Constant.V4_SportToken,"en",date,true);
    }
}
