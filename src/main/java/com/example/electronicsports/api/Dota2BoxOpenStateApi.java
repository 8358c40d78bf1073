/*
 * Asks for the Dota2 box open state. The constructor stores the token and applies the request
 * options, and getObservable passes that token to HttpPostService.dota2BoxOpenState. Only the all
 * flag can change after construction.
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

/**
 * Dota2宝箱开启状态api接口
 */
public class Dota2BoxOpenStateApi extends BaseApiString {

    private boolean all;
    private String token;
    private String cardNum;
    private String cmbAddr;
    private int bankId;
    private String bankAccount;
    /**
     * Besides the method name, the listener and the activity, the only request value taken is the
     * token.
     */
    public Dota2BoxOpenStateApi(String method, String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.token = token;
        this.cardNum = cardNum;
        this.cmbAddr = cmbAddr;
        this.bankId = bankId;
        this.bankAccount = bankAccount;
        // Progress display is off, as in the other read-only queries.
        setShowProgress(false);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    /**
     * 获取当前Api的可忽略标记
     *
     * @return
     */
    public boolean isAll() {
        // Returns the flag set through setAll, which defaults to false.
        return all;
    }


    /**
     * 设置是否忽略
     *
     * @param all
     */
    public void setAll(boolean all) {
        this.all = all;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {

        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // A new proxy is built on each call, and the stored token is sent as it is.
        return httpService.dota2BoxOpenState(token);
    }
}
