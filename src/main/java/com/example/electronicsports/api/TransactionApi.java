/*
 * Fetches the bet slips for the signed-in sports account. The type and digest are stored as given
 * and sent with an authorization value built from the shared V4 token. They are not checked
 * against the allowed values, so an unknown type or digest reaches the server unchanged.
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
 * 注单api接口。type 为 current 或 history，digest 为 all、today、yesterday 或 rest。
 * 注单与投注同在 api 域名。
 */
public class TransactionApi extends BaseApiString {
    private String type;
    private String digest;

    public TransactionApi(String method, String type, String digest, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.type = type;
        this.digest = digest;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity) + "/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The authorization value is assembled at call time. For example, token "abc", type
        // "history" and digest "today" give the call getTransactions("Token abc", "history",
        // "today").
        return httpService.getTransactions("Token " + Constant.V4_SportToken, type, digest);
    }
}
