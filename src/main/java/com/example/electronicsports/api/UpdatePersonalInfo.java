/*
 * Submits edited personal details. The token, real name, birthday, phone number, SMS code and
 * codeId are stored and passed in constructor order to updatePersonalInfoSubmit. This is the step
 * that follows UpdatePersonalSendCode.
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
 * 修改个人信息api接口。codeId 为发送验证码时返回的标识。
 */
public class UpdatePersonalInfo extends BaseApiString {
    private String token;
    private String realName;
    private String birthday;
    private String telephone;
    private String validCode;
    private String codeId;

    public UpdatePersonalInfo(String method, String token, String realName, String birthday, String telephone, String validCode, String codeId, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.token = token;
        this.realName = realName;
        this.birthday = birthday;
        this.telephone = telephone;
        this.validCode = validCode;
        this.codeId = codeId;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // Six String arguments run in a row, so the compiler cannot catch a reordering. This order
        // must match both the constructor and the service declaration.
        return httpService.updatePersonalInfoSubmit(token, realName, birthday, telephone, validCode, codeId);
    }
}
