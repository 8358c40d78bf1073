/*
 * Requests a bonus for a device and a session. The constructor stores activeImei and the token,
 * and getObservable passes both to HttpPostService.getESBouns. The values are fixed once set.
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
 * 奖励api接口
 */
public class ESBounsApi extends BaseApiString {

    private boolean all;
    private String token;
    private String activeImei;
    /**
     * The constructor takes activeImei before token, and getESBouns receives them in the same
     * order.
     */
    public ESBounsApi(String method,String activeImei,String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.activeImei = activeImei;
        this.token = token;
        // Progress display is off for this call.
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
        // Both arguments are Strings, so a swapped order would compile and send the wrong values.
        return httpService.getESBouns(activeImei,token);
    }
}
