/*
 * Requests the balance. There are no parameters: the constructor sets the options, and
 * getObservable calls HttpPostService.checkRestNet. Like CheckCashierApi, it extends BaseApi.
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
 * 余额api接口
 */
public class CheckRestApi extends BaseApi {

    private boolean all;

    /**
     * Only the method name, the listener and the activity are taken, and progress display is off.
     */
    public CheckRestApi(String method, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // The compiler folds this product to 86400.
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
        // The call carries no arguments, so repeated instances send identical requests.
        return httpService.checkRestNet();
    }
}
