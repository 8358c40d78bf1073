/*
 * Sends a phone number for registration verification together with a Geetest result. The
 * constructor stores the phone and the GTResultModel and switches the progress indicator on.
 * getObservable reads the challenge, seccode and validate values from that model when the request
 * is built.
 */
package com.example.electronicsports.api;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class GetRegVerifyPhoneApi extends BaseApiString{
    private boolean all;
    private String phone;
    private GTResultModel gtResultModel;
    public GetRegVerifyPhoneApi(String method,String phone,GTResultModel gtResultModel, HttpOnNextListener onNextListener,
                                RxAppCompatActivity paramRxAppCompatActivity) {
        super(onNextListener,paramRxAppCompatActivity);
        this.phone = phone;
        this.gtResultModel = gtResultModel;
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
        // gtResultModel must be non-null by the time this runs, since its three getters are called
        // here. The arguments go in the order phone, challenge, seccode, validate.
        return
                (retrofit.create(HttpPostService.class)).regVerifyPhone(phone,gtResultModel.getGeetest_challenge(),gtResultModel.getGeetest_seccode(),gtResultModel.getGeetest_validate());
    }
}
