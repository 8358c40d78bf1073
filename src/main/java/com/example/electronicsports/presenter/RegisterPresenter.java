/*
 * Drives the network work behind registration: requesting a phone verification code, submitting a
 * new account, logging that account in, and fetching the e-sports token and API domains. Each
 * method builds an HttpOnNextListener that forwards success or failure to the view and hands an
 * Api object to the shared HttpManager. performRegister fills a RegUserBody from the form, then
 * lets agent data stored in preferences override three fields. getv4Token is the heaviest path: it
 * shows a LoadingDialog kept in the myDialog field, reads the raw response itself, saves domains
 * into BaseUrl, probes them with ESportConnectionTool and only then gives the token to the view.
 */
package com.example.electronicsports.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.utils.ESportConnectionTool;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.model.PasteAgentInfoModel;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PrefUtils;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LaunchActivity;
import com.example.electronicsports.api.GetRegVerifyPhoneApi;
import com.example.electronicsports.api.GetV4TokenApi;
import com.example.electronicsports.api.LoginForRegUserApi;
import com.example.electronicsports.api.RegUserApi;
import com.example.electronicsports.contract.RegisterContract;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.RegUserBody;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.CheckUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RegisterPresenter extends RegisterContract.Presenter {
    /**
     * Created and shown by getv4Token and closed through loadingDialogDismiss; it stays null until
     * getv4Token first runs, which is why the dismiss helper checks for null.
     */
    private LoadingDialog myDialog;
    /**
     * Asks the server for a registration code for tel, passing the GTResultModel along unchanged;
     * the string reply goes straight to the view.
     */
    @Override
    public void performRegVerificationCode(String tel, GTResultModel gtResultModel) {
        HttpOnNextListener<String> httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag,String result) {
                LogUtils.e(tag, "onNext: ");
                getView().performRegVerificationCodeSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                // The view is told of the failure before the log line, and without the cause.
                getView().performRegVerificationCodeFail();
                LogUtils.e(tag, "onError: "+e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetRegVerifyPhoneApi("GetRegVerifyPhoneApi", tel, gtResultModel, httpOnNextListener, getActivity()), "获取中");
    }

    @Override
    public void performRegister(String userAccount, String userPassword, String userEmail,
                                String realName, String phone, String agencyCode, String messageCode,
                                String check_token) {
        // Form values map one-to-one onto the body, while carrier, source URL and device id come
        // from constants and BaseUrl.
        RegUserBody body = new RegUserBody();
        body.setRegName(realName);
        body.setLoginName(userAccount);
        body.setPassword(userPassword);
        body.setMailbox(userEmail);
        body.setTelephone(phone);
        body.setAgentCode(agencyCode);
        body.setRegCarrier("ANDROID");
        // Default source value, replaced below when stored agent data provides a non-empty
        // regFrom.
        body.setRegFrom(UrlMacroTool.APP_RST_URL);
        body.setUrl("");
        body.setValidCode(messageCode);
        body.setToken(check_token);
        body.setPmLoginName("");
        body.setDownloadUrl("");
        body.setActiveImei(BaseUrl.APP_UUID);
        // Agent data saved as JSON in preferences under this key; the empty default makes a
        // missing entry skip the override block.
        String agentInfo = PrefUtils.getInstance(mActivity).getString("SP_KEY_DOWN_AGENT_DATA", "");
        if(!TextUtils.isEmpty(agentInfo)){
            // Gson maps the stored JSON onto PasteAgentInfoModel; the checks below skip any field
            // that comes back null or empty.
            PasteAgentInfoModel dataModel = new Gson().fromJson(agentInfo, PasteAgentInfoModel.class);
            if(dataModel.getRegFrom() != null && !TextUtils.isEmpty(dataModel.getRegFrom())){
                body.setRegFrom(dataModel.getRegFrom());
            }
            if(dataModel.getDownloadUrl() != null && !TextUtils.isEmpty(dataModel.getDownloadUrl())){
                body.setDownloadUrl(dataModel.getDownloadUrl());
            }
            // The stored agent code wins over the one typed in the form: with "A1" entered and
            // "B2" stored, the body is sent with "B2".
            if (dataModel.getAgentCode()!= null && !TextUtils.isEmpty(dataModel.getAgentCode())) {
                body.setAgentCode(dataModel.getAgentCode());
            }

        }

        // String listener to match doHttpDealString, so the view receives the server's reply text
        // unparsed.
        HttpOnNextListener<String> httpOnNextListener = new HttpOnNextListener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag,String result) {
                LogUtils.e(tag, "onNext: ");
                getView().performRegisterSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: "+e.getMessage());
                getView().performRegisterFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new RegUserApi("RegUserApi", body, httpOnNextListener, getActivity()), "注册中");
    }

    /**
     * Logs in with the account just registered. The password is MD5-hashed and upper-cased before
     * sending; Objects.requireNonNull throws NullPointerException if Utils.md5 returns null, so no
     * request is made in that case.
     */
    @Override
    public void performLogin(String account, String pwd) {

        HttpOnNextListener<UserInfoEntity> httpOnNextListener = new HttpOnNextListener<UserInfoEntity>() {
            @Override
            public void onNext(String tag, UserInfoEntity userInfoEntity) {
                LogUtils.e("登录", "onNext: ");
                getView().performLoginSuc(userInfoEntity);
            }

            // Unlike the other listeners in this class, this one does not call super.onError, so
            // only the log line and performLoginFail run.
            @Override
            public void onError(String tag, Throwable e) {
                LogUtils.e(tag, "onError: "+e.getMessage());
                getView().performLoginFail();
            }
        };
        // Resource strings supply the URL, the upper-cased platform and the e-sports value;
        // CheckUtils supplies phone type, system version and a check code; empty strings fill the
        // remaining slots.
        HttpManager.getInstance().doHttpDeal(new LoginForRegUserApi("loginApi", "", account, Objects.requireNonNull(Utils.md5(pwd)).toUpperCase(), getActivity().getResources().getString(R.string.url), CheckUtils.getPhoneType(), CheckUtils.getSystemVersion(), CheckUtils.getCheckCode(), getActivity().getResources().getString(R.string.platform).toUpperCase(), "", "", getActivity().getResources().getString(R.string.eSport), true, httpOnNextListener, getActivity()), "登陆中");

    }


    /**
     * Null-safe close, so every response path can call it without knowing whether a dialog was
     * created.
     */
    private void loadingDialogDismiss() {
        if (myDialog != null) {//加载框
            myDialog.dismiss();
        }
    }

    /**
     * Fetches the e-sports token behind a non-cancelable dialog that stays up until a branch below
     * dismisses it. doHttpDeal_response hands back the raw Retrofit Response, so status codes can
     * be inspected before the body is read.
     */
    @Override
    public void getv4Token(String token) {
        myDialog = LoadingDialog.newInstance("获取信息中");
        myDialog.setCancelable(false);
        myDialog.show(mActivity.getSupportFragmentManager());
        // Raw listener type: onNext receives a Retrofit Response and casts its body to an OkHttp
        // ResponseBody itself.
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<Response>() {
            @Override
            public void onNext(String tag,Response response) {
                // A 503 status sends the user to E_LaunchActivity.
                if (response.code() == 503) {
                    // The dialog is closed before starting E_LaunchActivity so it does not linger
                    // over the new screen.
                    loadingDialogDismiss();
                    mActivity.startActivity(new Intent(mActivity, E_LaunchActivity.class));
                    return;
                }
                // isSuccessful covers 2xx codes; any other status except 503 falls through to the
                // toast at the end of this method.
                if (response.isSuccessful()) {
                    ResponseBody body;
                    try {
                        body= (ResponseBody) response.body();
                        if(body!=null){
                            // ResponseBody.string() reads the whole body at once and can throw
                            // IOException, which the catch below handles; the body cannot be read
                            // a second time.
                            String result=body.string();
                            final GetV4TokenEntity getV4TokenEntity = new GsonBuilder().create().fromJson(result, GetV4TokenEntity.class);
                            // Saved before any check, so the stored token info reflects this reply
                            // even when it carries code 503 or no data.
                            com.example.electronicsports.utils.PrefUtils.saveEsportTokenInfo(mActivity,getV4TokenEntity);
                            if (getV4TokenEntity != null) {
                                // A 503 can also arrive inside a successful HTTP reply as the JSON
                                // code field; it is handled the same way as the status check
                                // above.
                                if(getV4TokenEntity.getCode() == 503){
                                    loadingDialogDismiss();
                                    mActivity.startActivity(new Intent(mActivity, E_LaunchActivity.class));
                                    return;
                                }
                                // Without data or api_url nothing below can run, so the user gets
                                // a toast and the view gets no token.
                                if (getV4TokenEntity.getData() == null || getV4TokenEntity.getData().getApi_url() == null) {//没有获取到接口
                                    loadingDialogDismiss();
                                    ToastUtil.initToast(mActivity, "自动登录获取电竞信息失败，请前往登录页面手动登录");
                                    return;
                                }
                                BaseUrl.LOOT_BOX_BANNER_URL= getV4TokenEntity.getData().getApi_url().getLootbox_banner_url();
                                // GC_LAUNCH_URL changes only when status is 0 and gc is non-empty;
                                // otherwise its previous value stays.
                                if (getV4TokenEntity.getData() != null && getV4TokenEntity.getData().getStatus() == 0 && !TextUtils.isEmpty(getV4TokenEntity.getData().getApi_url().getGc())) {
                                    UrlMacroTool.GC_LAUNCH_URL = getV4TokenEntity.getData().getApi_url().getGc();
                                }

                                // Domains are saved and the token delivered only when status is 0
                                // and an e-sports token is present; otherwise the dialog closes
                                // and only a log line records it.
                                if (getV4TokenEntity.getData() != null && getV4TokenEntity.getData().getStatus() == 0 && getV4TokenEntity.getData().getEsportToken() != null) {
                                    //服务商提供接口域名
                                    List<String> apiList = getV4TokenEntity.getData().getApi_url().getApi();
                                    String[] apiLists = apiList.toArray(new String[apiList.size()]);
                                    // The first entry becomes the primary domain and the full
                                    // array is saved as the list: for ["a","b"], "a" is primary
                                    // and both are kept. An empty list leaves the stored domains
                                    // untouched.
                                    if (apiList.size() > 0) {
                                        BaseUrl.saveApiDomain(mActivity, apiList.get(0));//保存服务商接口域名
                                        BaseUrl.saveApiDomains(mActivity, apiLists);
                                    }


                                    //v4接口域名
                                    List<String> apiListV4 = getV4TokenEntity.getData().getApi_url().getApi_v4();
                                    String[] apiListsV4 = apiListV4.toArray(new String[apiListV4.size()]);
                                    // Probing starts only when at least one V4 domain exists; the
                                    // first one is saved as the primary V4 domain, as with the
                                    // list above.
                                    if (apiListV4.size() > 0) {
                                        BaseUrl.saveApiV4Domain(mActivity, apiListV4.get(0));//保存v4接口域名
                                        BaseUrl.saveApiV4Domains(mActivity, apiListsV4);
                                        // The context is set before startCheck, which reports back
                                        // through the three callbacks below.
                                        ESportConnectionTool.getInstance().setmContext(mActivity);
                                        ESportConnectionTool.getInstance().startCheck(new ESportConnectionTool.ValidUrlBlock() {
                                            @Override
                                            public void confirmFirstUrl() {
                                                // A first URL has been confirmed, so the token goes
                                                // to the view right away.
                                                loadingDialogDismiss();
                                                mView.getv4TokenSuc(getV4TokenEntity.getData().getEsportToken());
                                            }

                                            @Override
                                            public void allConfirm() {
                                                loadingDialogDismiss();
                                                // The token is delivered here only when
                                                // isConfirmFirstUrl() reports false.
                                                if (!ESportConnectionTool.getInstance().isConfirmFirstUrl()) {
                                                    mView.getv4TokenSuc(getV4TokenEntity.getData().getEsportToken());
                                                }
                                            }

                                            @Override
                                            public void allFail() {
                                                // No domain passed the check: the view gets neither
                                                // success nor failure, only a toast.
                                                loadingDialogDismiss();
                                                ToastUtil.initToast(mActivity, "获取电竞信息失败");
                                            }
                                        });
                                    }else {
                                        // No V4 domains to probe, so the token is delivered
                                        // without any connection check.
                                        loadingDialogDismiss();
                                        mView.getv4TokenSuc(getV4TokenEntity.getData().getEsportToken());
                                    }
                                } else {
                                    loadingDialogDismiss();
                                    LogUtils.e(tag, "获取Token解析错误...");
                                }
                            } else {
                                loadingDialogDismiss();
                            }
                        } else {
                            loadingDialogDismiss();
                        }
                    }catch (IOException e){
                        loadingDialogDismiss();
                        LogUtils.e(tag, "onError: "+e.getMessage());
                    }
                } else {
                    // Non-2xx status other than 503: the dialog closes and the user sees a toast;
                    // the view gets no callback.
                    loadingDialogDismiss();
                    ToastUtil.initToast(mActivity, "电竞维护升级中，请稍后再试");
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Errors reported by the HTTP layer end here; unlike the onNext branches, the view
                // receives getv4TokenFail with the cause.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: "+e.getMessage());
                loadingDialogDismiss();
                mView.getv4TokenFail(e);
            }

        };
        // mActivity is passed directly, along with a final false flag for the GetV4TokenApi
        // constructor.
        HttpManager.getInstance().doHttpDeal_response(new GetV4TokenApi("GetV4TokenApi", token, httpOnNextListener, mActivity, false), "获取信息中");
    }
}
