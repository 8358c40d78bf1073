/*
 * Checks whether a stored token still marks a logged-in session. The constructor keeps the token
 * and sets the options, and getObservable passes it to HttpPostService.checkLoginStatus. How the
 * reply is read is left to the listener given to the base class.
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
 * 登录状态api接口
 */
public class CheckLoginStatusApi extends BaseApiString {

    private boolean all;
    private String token;
    /**
     * Progress display is off, so nothing visible appears while the check runs.
     */
    public CheckLoginStatusApi(String method,String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.token = token;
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
        // false unless setAll(true) was called on this instance.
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
        // A new service proxy is created for each call, and the token is sent as stored.
        return httpService.checkLoginStatus(token);
    }
}
