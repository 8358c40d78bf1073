/*
 * Fetches the bank list. The token given to the constructor is kept and the request options are
 * set. getObservable then passes the token to HttpPostService.bankList.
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
 * 银行列表api接口
 */
public class BankListApi extends BaseApiString {

    private boolean all;

    private String token;
    /**
     * Progress display is off and caching is disabled, the same settings as the bank card query.
     */
    public BankListApi(String method, String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.token = token;
        setShowProgress(false);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // 86400 is the product of 24, 60 and 60, folded at compile time.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    /**
     * 获取当前Api的可忽略标记
     *
     * @return
     */
    public boolean isAll() {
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
        // A null or empty token is forwarded unchanged, because nothing here checks it.
        return httpService.bankList(token);
    }
}
