/*
 * Carries a withdrawal to a card. The constructor stores amount, cardId, osname and token and sets
 * the options. getObservable passes them to HttpPostService.withdrawals when the BaseApiString
 * pipeline asks for the call.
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

public class WithdrawalsApi extends BaseApiString {
    /**
     * The constructor takes two ints and two Strings, so swapping amount with cardId, or osname
     * with token, still compiles.
     */
    private int amount, cardId;
    private String osname, token;
    private boolean all;
    public WithdrawalsApi(String method, int amount, int cardId, String osname, String token, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.amount=amount;
        this.cardId=cardId;
        this.osname=osname;
        this.token=token;
        // Progress is shown and retries are set to 0, as in WithdrawalApi.
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        this.setMethod(method);

        //网络可用时，缓存有效时间
        setCookieNetWorkTime(60);
        //网络不可用时，缓存有效时间
        setCookieNoNetWorkTime(24*60*60);
        //失败重新连接0，不断重新连接一般连接2
        setRetryCount(0);
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService HttpService = retrofit.create(HttpPostService.class);
        // The order is amount, cardId, osname, token.
        return HttpService.withdrawals(amount,cardId,osname,token);
    }
}
