/*
 * Sends the same password login as LoginApi, but with no progress indicator and no gtResultModel.
 * Its getObservable hashes the password and fills the fixed URL, device details and platform
 * strings the same way. It passes empty strings for the final three login arguments.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.DesUtil;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.utils.CheckUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.Objects;

import retrofit2.Retrofit;

public class LoginNoTipesApi extends BaseApi {
    private boolean all = false;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    private String loginType;
    private String etLogin;
    private String etLoginPassword;
    private String _validatorCode;
    private String _validatorId;
    private Boolean _autoLogin;


    public LoginNoTipesApi(String method, String loginType, String etLogin, String etLoginPassword, String validatorCode, String validatorId,
                           Boolean autoLogin, HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
        this.loginType = loginType;
        this.etLogin = etLogin;
        this.etLoginPassword = etLoginPassword;
        this._validatorCode = validatorCode;
        this._validatorId = validatorId;
        this._autoLogin = autoLogin;
        // Turning the progress indicator off is the only construction-time difference from
        // LoginApi; the remaining options match.
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The password is sent as the upper-case DesUtil.md5 result, so the server gets the same
        // form that LoginApi produces for the same input.
        return service.login(loginType, etLogin, Objects.requireNonNull(DesUtil.md5(etLoginPassword).toUpperCase()),
                "https://www.sample-site.example", CheckUtils.getPhoneType(), CheckUtils.getSystemVersion(), BaseUrl.APP_UUID, "ES_ANDROID", _validatorCode, _validatorId, "esport", _autoLogin,
                CheckUtils.getCheckVersionCode(),"","", "");
    }


}
