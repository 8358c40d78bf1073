/*
 * Loads a page of transfer records. The constructor takes lastTime, length and token, stores them
 * and hides the progress indicator. getObservable sends them to lhbTransfer in the order lastTime,
 * length, token.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class LhbTransferApi extends BaseApiString {
    private boolean all;
    private String token;
    private String lastTime;
    private int length;
    /**
     * The token is the last parameter even though it is assigned first; the order of assignments
     * has no effect on the request, which is built from the fields later.
     */
    public LhbTransferApi(String method, String lastTime, int length,String token,HttpOnNextListener onNextListener,RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.token = token;
        this.lastTime = lastTime;
        this.length = length;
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
        return
                (retrofit.create(HttpPostService.class)).lhbTransfer(lastTime,length,token);
    }
}
