/*
 * Loads a page of deposit records. The constructor keeps lastTime, length and the token, and
 * getObservable passes them to HttpPostService.depositRecord. It extends BaseApi and shows no
 * progress.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 充值记录api接口
 */
public class DepositRecordApi extends BaseApi {

    private boolean all;
    private String lastTime;
    private int length;
    private String token;
    /**
     * lastTime is a String and length an int. Neither is validated, so null, zero or negative
     * values reach the service.
     */
    public DepositRecordApi(String method,String lastTime, int length,String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.lastTime = lastTime;
        this.length = length;
        this.token = token;
        setShowProgress(false);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // The compiler folds 24 * 60 * 60 to 86400.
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
        // The order here is lastTime, length, token, the same as ExchangeRecordApi's call to
        // exchangeRecord.
        return httpService.depositRecord(lastTime, length, token);
    }
}
