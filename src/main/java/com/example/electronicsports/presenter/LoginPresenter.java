/*
 * Runs the login request and the follow-up fetch of the e-sport token, then passes the results to
 * the contract's view (mView). login hands a LoginApi to HttpManager and sends the user entity, or
 * the failure, straight to the view. getv4Token shows a blocking dialog and reads the raw Retrofit
 * Response itself. From the body it stores the token info, banner URL, launch URL and API domain
 * lists. When v4 domains exist, the token is delivered only after ESportConnectionTool reports on
 * them. myDialog is shared by getv4Token and loadingDialogDismiss, and each exit path of that flow
 * dismisses it.
 */
package com.example.electronicsports.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.utils.ESportConnectionTool;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.activity.E_LaunchActivity;
import com.example.electronicsports.api.GetV4TokenApi;
import com.example.electronicsports.api.LoginApi;
import com.example.electronicsports.contract.LoginContract;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 登录Presenter
 */
public class LoginPresenter extends LoginContract.Presenter{

    /**
     * Set each time getv4Token runs and read by loadingDialogDismiss, so only the most recently
     * shown dialog can be dismissed.
     */
    private LoadingDialog myDialog;

    /**
     * Shared by every getv4Token response to turn the body text into GetV4TokenEntity.
     */
    Gson gson = new GsonBuilder()
                .create();   //创建Gson对象

    /**
     * The result reaches the view through exactly one of loginSuc or loginFail, both called from
     * the listener when HttpManager finishes the LoginApi request.
     */
    @Override
    public void login(String loginType, String loginName, String password, String validatorCode, String validatorId, Boolean autoLogin, GTResultModel gtResultModel) {
        HttpOnNextListener<UserInfoEntity> listener = new HttpOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(String tag, UserInfoEntity data) {
                LogUtils.e("登录", "onNext: " + data);

                mView.loginSuc(data);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // The base listener's error handling runs before the view is told of the failure.
                super.onError(tag, e);
                LogUtils.e("登录", "onError: " + e.getMessage());
                mView.loginFail();
            }
        };
        HttpManager.getInstance().doHttpDeal(new LoginApi("loginApi", loginType,
                        loginName, password, validatorCode, validatorId, autoLogin, gtResultModel, listener, mActivity),
                "登录中");
    }

    /**
     * myDialog stays null until getv4Token has run once, so the guard lets early or repeated calls
     * do nothing.
     */
    private void loadingDialogDismiss() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    @Override
    public void getv4Token(String token) {
        // The dialog cannot be cancelled by the user, so it stays up until one of the listener's
        // branches calls loadingDialogDismiss.
        myDialog = LoadingDialog.newInstance("获取信息中");
        myDialog.setCancelable(false);
        myDialog.show(mActivity.getSupportFragmentManager());

        HttpOnNextListener<Response> listener = new HttpOnNextListener<Response>() {
            @Override
            public void onNext(String tag, Response data) {
                // A 503 status is not a successful response, so it must be checked before
                // isSuccessful; otherwise it would reach the maintenance toast below instead of
                // opening E_LaunchActivity.
                if (data.code() == 503) {
                    loadingDialogDismiss();
                    mActivity.startActivity(new Intent(mActivity, E_LaunchActivity.class));
                    return;
                }
                if (data.isSuccessful()) {
                    try {
                        ResponseBody responseBody = (ResponseBody) data.body();
                        if (responseBody != null) {
                            // OkHttp's ResponseBody.string reads the whole body and can throw
                            // IOException, which the catch below handles by dismissing the dialog.
                            String result = ((ResponseBody) data.body()).string();
                            GetV4TokenEntity getEsportToken = gson.fromJson(result, GetV4TokenEntity.class);//把json字符串解析到model中去
                            // The entity is stored before the null check, and Gson gives null for
                            // an empty body, so this call can receive null.
                            PrefUtils.saveEsportTokenInfo(mActivity, getEsportToken);
                            if (getEsportToken != null) {
                                // A 503 inside the JSON payload is handled the same way as an HTTP
                                // 503 status.
                                if (getEsportToken.getCode() == 503) {
                                    loadingDialogDismiss();
                                    mActivity.startActivity(new Intent(mActivity, E_LaunchActivity.class));
                                } else if (getEsportToken.getData() == null || getEsportToken.getData().getApi_url() == null) {
                                    loadingDialogDismiss();
                                    ToastUtil.initToast(mActivity, "获取电竞信息失败");
                                } else {
                                    // The banner URL is taken whenever api_url exists, whatever
                                    // the status or token.
                                    BaseUrl.LOOT_BOX_BANNER_URL = getEsportToken.getData().getApi_url().getLootbox_banner_url();
                                    // The launch URL is replaced only when status is 0 and gc is
                                    // non-empty, so an empty gc keeps the previous UrlMacroTool
                                    // value.
                                    if (getEsportToken.getData() != null && getEsportToken.getData().getStatus() == 0
                                            && !TextUtils.isEmpty(getEsportToken.getData().getApi_url().getGc())) {
                                        UrlMacroTool.GC_LAUNCH_URL = getEsportToken.getData().getApi_url().getGc();
                                    }

                                    if (getEsportToken.getData() != null && getEsportToken.getData().getStatus() == 0 && getEsportToken.getData().getEsportToken() != null) {
                                        List<String> apis = getEsportToken.getData().getApi_url().getApi();
                                        String[] apis_array = apis.toArray(new String[apis.size()]);
                                        // The first entry becomes the current domain and the whole
                                        // list is saved as well. For example, with ["a", "b"], "a"
                                        // is saved as the domain and both entries as the list.
                                        if (apis.size() > 0) {
                                            BaseUrl.saveApiDomain(mActivity, apis.get(0));
                                            BaseUrl.saveApiDomains(mActivity, apis_array);
                                        }
                                        List<String> apis_v4 = getEsportToken.getData().getApi_url().getApi_v4();
                                        String[] apis_v4_array = apis_v4.toArray(new String[apis_v4.size()]);
                                        // When v4 domains exist, the token goes to the view only
                                        // from the check callbacks below, not directly.
                                        if (apis_v4.size() > 0) {
                                            BaseUrl.saveApiV4Domain(mActivity, apis_v4.get(0));
                                            BaseUrl.saveApiV4Domains(mActivity, apis_v4_array);

                                            // The tool is given the activity as its context before
                                            // the check starts.
                                            ESportConnectionTool.getInstance().setmContext(mActivity);
                                            ESportConnectionTool.getInstance().startCheck(new ESportConnectionTool.ValidUrlBlock() {
                                                @Override
                                                public void confirmFirstUrl() {
                                                    loadingDialogDismiss();
                                                    mView.getv4TokenSuc(getEsportToken.getData().getEsportToken());
                                                }

                                                @Override
                                                public void allConfirm() {
                                                    loadingDialogDismiss();
                                                    // This prevents a second getv4TokenSuc when
                                                    // confirmFirstUrl has already delivered the token.
                                                    if (!ESportConnectionTool.getInstance().isConfirmFirstUrl()) {
                                                        mView.getv4TokenSuc(getEsportToken.getData().getEsportToken());
                                                    }
                                                }

                                                @Override
                                                public void allFail() {
                                                    loadingDialogDismiss();
                                                    ToastUtil.initToast(mActivity, "获取电竞信息失败");
                                                }
                                            });
                                        } else {
                                            // With no v4 domains there is nothing to check, so the
                                            // token is delivered at once.
                                            loadingDialogDismiss();
                                            mView.getv4TokenSuc(getEsportToken.getData().getEsportToken());
                                        }
                                    } else {
                                        // Status other than 0, or a null token, ends here with
                                        // only a log entry and no view callback.
                                        loadingDialogDismiss();
                                        LogUtils.e(tag, "获取Token解析错误...");
                                    }
                                }
                            } else {
                                loadingDialogDismiss();
                            }
                        } else {
                            loadingDialogDismiss();
                        }
                    } catch (IOException e) {
                        loadingDialogDismiss();
                        LogUtils.e(tag, "onError: " + e.getMessage());
                    }
                } else {
                    // Any other non-successful status shows the maintenance toast.
                    loadingDialogDismiss();
                    ToastUtil.initToast(mActivity, "电竞维护升级中，请稍后再试");
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                loadingDialogDismiss();
                // Only transport or processing errors reach the view's failure callback; the
                // branches inside onNext report through toasts or logs instead.
                mView.getv4TokenFail(e);

            }
        };

        // The doHttpDeal_response variant is used so that the listener receives the raw Retrofit
        // Response and can inspect its status code and body.
        HttpManager.getInstance().doHttpDeal_response(
                new GetV4TokenApi("GetV4TokenApi",
                        token, listener, mActivity, false), "获取信息中");
    }
}
