/*
 * Builds a login request in which the caller supplies every value, including the login URL, device
 * details, way and platform type. Unlike LoginApi, getObservable passes the password exactly as
 * given, with no hashing. It sends empty strings in the three positions that LoginApi fills from
 * gtResultModel. The constructor only stores values and sets the common request options, so the
 * call is put together when getObservable runs.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.utils.CheckUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class LoginForRegUserApi extends BaseApi {
    private String loginType;
    /**
     * 登录名
     */
    private String loginName;
    /**
     * 登录密码
     */
    private String password;

    /**
     * 登录所在Url
     */
    private String loginUrl;
    private String activeDevice;
    private String activeSystem;
    private String activeImei;

    private String way;
    /**
     * 验证码
     */
    private String validatorCode;
    /**
     * 验证码标识码
     */
    private String validatorId;
    /**
     * 平台类别：esport
     */
    private String type;
    /**
     * 是否自动登录
     */
    private Boolean autoLogin;

    private boolean all = false;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public LoginForRegUserApi(String method, String loginType, String loginName, String password, String loginUrl, String activeDevice,
                              String activeSystem, String activeImei, String way, String validatorCode, String validatorId, String platformType,
                              Boolean autoLogin, HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
        this.loginType = loginType;
        this.loginName = loginName;
        this.password = password;
        this.loginUrl = loginUrl;
        this.activeDevice = activeDevice;
        this.activeSystem = activeSystem;
        this.activeImei = activeImei;
        this.way = way;
        this.validatorCode = validatorCode;
        this.validatorId = validatorId;
        // The constructor's platformType parameter is stored in the type field, which fills the
        // platform argument of login.
        this.type = platformType;
        this.autoLogin = autoLogin;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        // 60 * 60 * 24 is 86400, matching the other request classes.
        setCookieNoNetWorkTime(60 * 60 * 24);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The argument order must match HttpPostService.login as LoginApi uses it. activeDevice
        // and activeSystem take the places where LoginApi passes the phone type and system
        // version, and way sits where LoginApi passes a fixed client tag. The app identifier
        // always comes from BaseUrl.APP_UUID, not from a constructor argument.
        return service.login(loginType, loginName, password, loginUrl, activeDevice, activeSystem, BaseUrl.APP_UUID, way, validatorCode, validatorId, type, autoLogin,
                CheckUtils.getCheckVersionCode(), "", "", "");
    }
}
