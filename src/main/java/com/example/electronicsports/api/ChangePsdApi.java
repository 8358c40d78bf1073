/*
 * Sends a password change. The constructor stores the old password, the new password, the plain
 * password and the token. getObservable forwards them to HttpPostService.changePassword. No
 * hashing or comparison happens here, so each value goes out exactly as the caller supplied it.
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
 * 修改密码api接口
 */
public class ChangePsdApi extends BaseApiString {

    private boolean all;
    private String oldPassword;
    private String password;
    private String plainPassword;
    private String token;
    /**
     * The parameter order is oldPassword, password, plainPassword, token. Callers must keep it,
     * because all four are Strings.
     */
    public ChangePsdApi(String method,String oldPassword,String password,String plainPassword,String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.oldPassword = oldPassword;
        this.password = password;
        this.plainPassword = plainPassword;
        this.token = token;
        // Progress display is turned on for this call, like the other write requests.
        setShowProgress(true);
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
        // The four String arguments must line up with changePassword's parameter order, and the
        // compiler cannot catch a swap.
        return httpService.changePassword(oldPassword,password,plainPassword,token);
    }
}
