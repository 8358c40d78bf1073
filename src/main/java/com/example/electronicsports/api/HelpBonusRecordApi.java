/*
 * Loads one page of help-bonus records. The constructor stores a lastTime value, a page length and
 * the token, and getObservable passes them to helpBonusRecord in that same order. It extends
 * BaseApi and hides the progress indicator, so loading further pages shows no indicator.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class HelpBonusRecordApi extends BaseApi{
    private boolean all;
    private String lastTime;
    private int length;
    private String token;

    public HelpBonusRecordApi(String method, String lastTime,int length,String token,HttpOnNextListener onNextListener,RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.lastTime = lastTime;
        this.length = length;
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
        // length is an int passed as given, so a zero or negative page size reaches the service
        // without any check here.
        return
                (retrofit.create(HttpPostService.class)).helpBonusRecord(lastTime,length,token);
    }
}
