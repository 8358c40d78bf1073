/*
 * Requests an email verification code for the session identified by the token. The constructor
 * stores the token and sets the options, and getObservable calls
 * HttpPostService.createEmailValidCode with it. Nothing else is sent.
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
 * 邮箱验证码api接口
 */
public class CreateEmailValidCodeApi extends BaseApiString {

    private boolean all;
    private String token;

    /**
     * Progress display is on while the code is requested.
     */
    public CreateEmailValidCodeApi(String method , String token ,HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.token = token;
        setShowProgress(true);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // 86400 results from 24 * 60 * 60.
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
        // The token is forwarded without checks, so a null or stale value reaches the service.
        return httpService.createEmailValidCode(token);
    }
}
