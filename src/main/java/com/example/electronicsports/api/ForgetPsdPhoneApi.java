/*
 * Password reset by phone, built like the email variant. The constructor stores the phone, the
 * verification code and the new password twice, then sets the options. getObservable returns
 * forgotPasswordPhone from an HttpPostService proxy made from the given Retrofit, without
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
 * 手机找回密码api接口
 */
public class ForgetPsdPhoneApi extends BaseApiString {
    private String phone;
    private String verifyCode;
    private String newPassword;
    private String confirmNewPassword;

    /**
     * newPassword and confirmNewPassword are not compared here; any mismatch is left to the caller
     * or the server.
     */
    public ForgetPsdPhoneApi(String method, String phone, String verifyCode, String newPassword, String confirmNewPassword, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
        // Progress is shown for this request.
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        // The offline cookie time is 24 * 60 * 60 = 86400, against 60 online.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Sends the phone, code, new password and confirmation in that order.
        return httpService.forgotPasswordPhone(phone, verifyCode, newPassword, confirmNewPassword);
    }
}
