/*
 * Queries the cashier endpoint without parameters. The constructor only applies the request
 * options, and getObservable calls HttpPostService.checkCashierNet. It extends BaseApi rather than
 * BaseApiString, unlike the token-based requests.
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
 * 收银台api接口
 */
public class CheckCashierApi extends BaseApi {

    private boolean all;

    /**
     * The only inputs are the method name, the listener and the activity. Progress display is off.
     */
    public CheckCashierApi(String method, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        setShowProgress(false);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // 24 * 60 * 60 evaluates to 86400.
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
        // No token or field value is sent, so the request is the same for every instance.
        return httpService.checkCashierNet();
    }
}
