/*
 * Fetches the user's profile with the token handed to the constructor, without a progress
 * indicator. The token goes to getUserInfo exactly as given, with no "Token " prefix added, unlike
 * the V4 sport requests.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class GetUserInfoApi extends BaseApiString{
    private boolean all;
    private String token;

    public GetUserInfoApi(String method,String token, HttpOnNextListener onNextListener,RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.token = token;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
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
        // The token fixed at construction is the one sent, because the class offers no setter to
        // change it afterwards.
        return
                (retrofit.create(HttpPostService.class)).getUserInfo(token);
    }
}
