/*
 * Requests help-bonus data for the given token with the progress indicator switched on. The
 * constructor stores only the token and sets options, and getObservable passes that token alone to
 * helpBonus.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class HelpBonusApi extends BaseApiString{
    private boolean all;
    private String token;
    private int bankId;
    private String bankAccount;
    private String cardNum;
    private String cmbAddr;
    public HelpBonusApi(String method,String token,HttpOnNextListener onNextListener,RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.token = token;
        // Progress is shown for this single request, while the record-listing requests such as
        // HelpBonusRecordApi hide it.
        setShowProgress(true);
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
        return
                (retrofit.create(HttpPostService.class)).helpBonus(token);
    }
}
