/*
 * Runs a fingerprint login and the session setup that follows it. startAuth registers this object
 * as the callback for a fingerprint scan, and every scan callback passes through update. update
 * shows a message in the optional tip view and then either sends the user to the password login
 * screen or logs in with the remembered credentials. A successful login stores the user info and
 * passes its token to getv4Token, which parses the token response into static fields and
 * preferences before opening the main screen. Both requests cast activity to RxAppCompatActivity,
 * so the activity passed in must be one.
 */
package com.example.electronicsports.utils.fingerprint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.utils.ESportConnectionTool;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LaunchActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.api.GetV4TokenApi;
import com.example.electronicsports.api.LoginNoTipesApi;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.RememberMeBean;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback{

    private Context context;
    private Activity activity;
    // 指纹最多尝试次数
    private int MAX_AVAILABLE_TIMES;
    private TextView tvTips;
    /**
     * Used only in getv4Token, to parse the raw token response body.
     */
    private Gson gson = new GsonBuilder().create();

    /**
     * max_available_times becomes the countdown that onAuthenticationFailed decrements. context
     * supplies resources and preferences, activity is used for navigation, and tvTips may be null.
     */
    public FingerprintHandler(Context context, Activity activity, int max_available_times, TextView tvTips) {
        this.context = context;
        this.activity = activity;
        this.MAX_AVAILABLE_TIMES = max_available_times;
        this.tvTips = tvTips;
    }
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // The CancellationSignal is created inline and not stored, so nothing in this class can
        // cancel the scan. A null handler means the callbacks arrive on the main looper.
        manager.authenticate(cryptoObject, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        //如果是用户取消，不做任何提示
        if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            update("检测失败。"+errString, false);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Worked example: constructed with 3, three failures show counts 2, 1 and 0, and the third
        // one already navigates because update sees 0. A fourth callback would show the apology
        // and navigate again. If constructed with 0, the first failure navigates.
        if(MAX_AVAILABLE_TIMES == 0){
            update("抱歉，检测指纹失败，请用其他方式登录。",false);
        }else{
            MAX_AVAILABLE_TIMES--;
            update("尝试机会："+ String.valueOf(MAX_AVAILABLE_TIMES),false);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // helpString is ignored and the counter is unchanged. If the counter is already 0, update
        // still navigates to the login screen on a help callback.
        update(activity.getResources().getString(R.string.btnLoginWithFingerprint),false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // This is the only path that reaches update with isLogin true, and so the only path into
        // login.
        update("检测指纹成功",true);
    }

    private void update(String s, boolean isLogin) {
        if(tvTips != null){
            tvTips.setText(s);
        }
        // On failure, the user leaves for the login screen when the countdown is exhausted or when
        // the message is an error from onAuthenticationError. Plain count updates keep the user
        // here.
        if(!isLogin){
            if(MAX_AVAILABLE_TIMES == 0){
                Utils.intentAct(activity, E_LoginActivity.class);
            }else{
                if(s.startsWith("检测失败。")){
                    Utils.intentAct(activity, E_LoginActivity.class);
                }
            }
        }else{
            // With no remembered credentials, a successful scan only shows the success text and
            // the user stays on this screen. The login type string is picked from resources by
            // isPhoneLogin.
            RememberMeBean rememberMeBean = PrefUtils.getInstance(context).getRememberMe();
            if(rememberMeBean != null){
                login(
                        rememberMeBean.isPhoneLogin() ? context.getResources().getString(R.string.loginTypePhone) :context.getResources().getString(R.string.loginTypeLoginName),
                        rememberMeBean.getUsername(),
                        rememberMeBean.getPassword(),
                        "w123",
                        "",
                        rememberMeBean.getRememberMeMark()
                );
            }
        }
    }

    /**
     * Sends the login request through HttpManager with a listener that chains straight into
     * getv4Token on success and returns to the login screen on any error.
     */
    public void login(String loginType,String username,String password,String verifyCode,String captcha,Boolean rememberMeMark){
        HttpOnNextListener<UserInfoEntity> userInfoEntity = new HttpOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(String tag, UserInfoEntity entity) {
                LogUtils.e("登录", "onNext: ");
                // The user info is stored before the token request starts, so it stays saved even
                // if that request fails.
                PrefUtils.storePrefUtils(activity.getApplication(), entity);
                getv4Token(entity.getToken());
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e("登录", "onError: " + e.getMessage());
                Utils.intentAct(activity, E_LoginActivity.class);
            }
        };
        HttpManager.getInstance().doHttpDeal(
                new LoginNoTipesApi("loginApi", loginType, username, password, verifyCode, captcha, rememberMeMark, userInfoEntity, (RxAppCompatActivity) activity), "");
    }

    /**
     * 获取V4的token
     *
     * @param token
     */
    public void getv4Token(final String token) {
        // The listener receives the raw retrofit Response, so it checks the status itself. 503 is
        // handled both as an HTTP status and as a code inside the JSON body.
        HttpOnNextListener<Response> response = new HttpOnNextListener<Response>() {
            @Override
            public void onNext(String tag, Response entity) {
                // An HTTP 503 opens the launch screen without finishing the current activity.
                if (entity.code() == 503) {
                    Intent intent = new Intent(activity, E_LaunchActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                if (entity.isSuccessful()) {
                    try {
                        ResponseBody body = (ResponseBody) entity.body();
                        if (body != null) {
                            // string() reads the whole body once, and an IOException here is
                            // caught below and sends the user to the login screen.
                            String  string  = body.string();
                            GetV4TokenEntity getV4TokenEntity = gson.fromJson(string, GetV4TokenEntity.class);
                            // The parsed result is saved as is, before the code and data checks
                            // below.
                            PrefUtils.saveEsportTokenInfo(activity, getV4TokenEntity);
                            if (getV4TokenEntity != null) {
                                if (getV4TokenEntity.getCode() == 503) {
                                    Intent intent = new Intent(activity, E_LaunchActivity.class);
                                    activity.startActivity(intent);
                                    return;
                                }
                                // This guard stops with a toast when data or api_url is missing,
                                // and it is what lets the later api_url calls run without their
                                // own null checks.
                                if (getV4TokenEntity.getData() == null || getV4TokenEntity.getData().getApi_url() == null) {
                                    ToastUtil.initToast(activity, "获取电竞信息失败");
                                    return;
                                }
                                // 延时领奖的链接
                                BaseUrl.LOOT_BOX_BANNER_URL = getV4TokenEntity.getData().getApi_url().getLootbox_banner_url();
                                // gc 的启动地址
                                if (getV4TokenEntity.getData() != null
                                        && getV4TokenEntity.getData().getStatus() == 0
                                        && !TextUtils.isEmpty(getV4TokenEntity.getData().getApi_url().getGc())) {
                                    // The GC launch address is replaced only when the status is 0
                                    // and the address is non-empty; otherwise the earlier static
                                    // value remains.
                                    UrlMacroTool.GC_LAUNCH_URL = getV4TokenEntity.getData().getApi_url().getGc();
                                }

                                if (getV4TokenEntity.getData() != null
                                        && getV4TokenEntity.getData().getStatus() == 0
                                        && getV4TokenEntity.getData().getEsportToken() != null) {
                                    // Reaching the main screen requires status 0 and a non-null
                                    // esport token; any other case only logs at the else branch
                                    // and the user stays.
                                    Constant.V4_SportToken = getV4TokenEntity.getData().getEsportToken();
                                    List<String> apis = getV4TokenEntity.getData().getApi_url().getApi();
                                    // The first entry is saved as the current domain and the whole
                                    // list as the set of alternatives. An empty list saves
                                    // nothing.
                                    String[] apiNumbersStr = apis.toArray(new String[apis.size()]);
                                    if (apis.size() > 0) {
                                        BaseUrl.saveApiDomain(activity, apis.get(0));
                                        BaseUrl.saveApiDomains(activity, apiNumbersStr);
                                    }
                                    List<String> apisV4 = getV4TokenEntity.getData().getApi_url().getApi_v4();
                                    String[] apiV4NumbersStr = apisV4.toArray(new String[apisV4.size()]);
                                    // A non-empty V4 list delays navigation until the connectivity
                                    // check reports back. An empty list opens the main screen at
                                    // once.
                                    if (apisV4.size() > 0) {
                                        BaseUrl.saveApiV4Domain(activity, apisV4.get(0));
                                        BaseUrl.saveApiV4Domains(activity, apiV4NumbersStr);
                                        //开始检测正式与备用的连接性
                                        ESportConnectionTool.getInstance().setmContext(activity);
                                        // confirmFirstUrl opens the main screen as soon as the
                                        // first URL is confirmed. allConfirm opens it only if that
                                        // has not already happened, so it opens once. allFail only
                                        // shows a toast.
                                        ESportConnectionTool.getInstance().startCheck(new ESportConnectionTool.ValidUrlBlock() {
                                            @Override
                                            public void confirmFirstUrl() {
                                                // finish closes the fingerprint screen after the
                                                // main screen is launched.
                                                activity.startActivityForResult(new Intent(activity, E_V4_MainActivity.class), 123);
                                                activity.finish();
                                            }

                                            @Override
                                            public void allConfirm() {
                                                if (!ESportConnectionTool.getInstance().isConfirmFirstUrl()) {
                                                    activity.startActivityForResult(new Intent(activity, E_V4_MainActivity.class), 123);
                                                    activity.finish();
                                                }
                                            }

                                            @Override
                                            public void allFail() {
                                                ToastUtil.initToast(activity, "获取电竞信息失败");
                                            }

                                        });

                                    }else{
                                        activity.startActivityForResult(new Intent(activity, E_V4_MainActivity.class), 123);
                                        activity.finish();
                                    }
                                } else {
                                    LogUtils.e(tag, "获取Token解析错误...");
                                }
                            }
                        }
                    } catch (IOException e) {
                        // Reached when reading the body fails; the user is sent back to the login
                        // screen.
                        LogUtils.e(tag, "onError: " + e.getMessage());
                        Utils.intentAct(activity, E_LoginActivity.class);
                    }
                }else{
                    // Any unsuccessful status other than 503 only shows a maintenance toast and
                    // leaves the user here.
                    ToastUtil.initToast(activity, "电竞维护升级中，请稍后再试");
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // Network or request failures return the user to the login screen, as in login.
                Utils.intentAct(activity, E_LoginActivity.class);
            }
        };
        // doHttpDeal_response is used so that onNext receives the unparsed Response.
        HttpManager.getInstance().doHttpDeal_response(
                new GetV4TokenApi("GetV4TokenApi",
                        token,
                        response,
                        (RxAppCompatActivity) activity, true), "获取信息中");
    }

}
