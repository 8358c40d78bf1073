/*
 * Asks the server for update information. The constructor stores an OS string and a version
 * string, and getObservable passes them to HttpPostService.checkUpdate. Both values are fixed once
 * constructed.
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
 * 版本更新api接口
 */
public class CheckVersionApi extends BaseApiString {

    private boolean all;

    private String _version;
    private String _os;
    /**
     * The constructor takes os before version, and checkUpdate receives them in the same order.
     * Both are Strings, so a swapped call would still compile.
     */
    public CheckVersionApi(String method,String os, String version, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this._os = os;
        this._version = version;
        // Progress display is off, so the check runs without showing progress.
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
        // _os comes first and _version second, matching the stored pair. Null values are forwarded
        // unchecked.
        return httpService.checkUpdate(_os, _version);
    }
}
