/*
 * Submits an SMS code for a token to HttpPostService.checkSendVerificationCode, showing a progress
 * indicator while it runs; both values are fixed at construction.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class PerformPhoneVerificationApi extends BaseApiString {


    private boolean all = false;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
    private String token;
    private String smsCode;

    public PerformPhoneVerificationApi(String method,String token, String smsCode, HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
        this.token = token;
        this.smsCode = smsCode;
        // Progress is shown here, as it is for LoginApi, LoginForRegUserApi, MapOptionResultApi
        // and MsgWriteApi. Most of the other request classes here hide it.
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The token goes first, then smsCode, both unchanged.
        return service.checkSendVerificationCode(token, smsCode);
    }
}
