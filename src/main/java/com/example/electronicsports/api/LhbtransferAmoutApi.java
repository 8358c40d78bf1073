/*
 * Submits a transfer of transferNumber for the given token, with the progress indicator switched
 * on while it runs. getObservable sends the token first and the amount second to
 * lhbTransferAmount.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class LhbtransferAmoutApi extends BaseApiString {
    private boolean all;
    private String token;
    private int transferNumber;
    public LhbtransferAmoutApi(String method,String token,int transferNumber,HttpOnNextListener onNextListener,RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.token = token;
        this.transferNumber = transferNumber;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(1 * 60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // This is the only request in these files that calls setRetryCount; the others keep
        // whatever count the base class starts with.
        setRetryCount(0);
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
                (retrofit.create(HttpPostService.class)).lhbTransferAmount(token,transferNumber);
    }
}
