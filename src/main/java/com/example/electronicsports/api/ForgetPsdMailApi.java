/*
 * Password reset by email for the BaseApiString pipeline. The constructor stores the email, the
 * verification code and the new password twice, then sets the options. getObservable returns
 * forgotPasswordEmail from an HttpPostService proxy made from the given Retrofit, without
 * subscribing to it.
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
 * 邮箱找回密码api接口
 */
public class ForgetPsdMailApi extends BaseApiString {
    private String email;
    private String verifyCode;
    private String newPassword;
    private String confirmNewPassword;

    /**
     * This class never compares newPassword with confirmNewPassword; both are sent exactly as
     * given.
     */
    public ForgetPsdMailApi(String method, String email, String verifyCode, String newPassword, String confirmNewPassword, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.email = email;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
        // Progress is shown for this request.
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        // The cookie time is 86400 (24 * 60 * 60) without a network and 60 with one.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The argument order must match the service method: email, code, new password,
        // confirmation.
        return httpService.forgotPasswordEmail(email, verifyCode, newPassword, confirmNewPassword);
    }
}
