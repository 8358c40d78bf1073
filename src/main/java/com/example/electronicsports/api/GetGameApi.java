/*
 * Builds the English game-list request. The constructor stores the date, timing and combo values
 * and sets the base-class options. getObservable then passes those values unchanged to getGames on
 * the HttpPostService Retrofit interface, along with a "Token "-prefixed sport token and the fixed
 * language "en".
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

public class GetGameApi extends BaseApiString{
    private boolean all;
    private String date;
    private String timing;
    private boolean combo;
    public GetGameApi(String method,boolean isShowProgress,String date,String timing,boolean combo,HttpOnNextListener onNextListener,
                      RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.date = date;
        this.timing = timing;
        this.combo = combo;
        setShowProgress(isShowProgress);
        setCancel(true);
        setCache(false);
        setMethod(method);
        // The network value works out to 60 and the no-network value to 86,400, so the no-network
        // value is 1,440 times the networked one.
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // The trailing "/" is appended because Retrofit only accepts a base URL that ends in "/",
        // and it resolves the method paths beneath it.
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
                (retrofit.create(HttpPostService.class)).getGames("Token "+Constant.V4_SportToken,"en",date,timing,combo);
    }
}
