/*
 * Drives the login screen: it switches between username and phone-number entry, restores saved
 * credentials from preferences, and on the login button lets the presenter check the input before
 * starting a Geetest captcha flow. The captcha listener passes the entered credentials and the
 * captcha result to the presenter's performLogin. When the fetched captcha parameters were not
 * usable, it logs in from onFailed with an empty result instead. The presenter answers through
 * handleMessage, where code 212 stores or clears the remembered credentials, posts the token and
 * opens MainActivity. The callbacks share state through fields: loginType and declareLoginType
 * come from the switch methods, and needValiteGT3, valiteResult and gtResultModel come from the
 * captcha callbacks.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.utils.GTUtils.GTConstants;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.GTUtils.MyGeetestUtils;
import com.example.basecomponent.utils.GTUtils.NetRequestUtils;
import com.example.electronicsports.model.LoginGTParamsModel;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.RememberMeBean;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.LoginPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.json.JSONObject;

/**
 *
 * @ClassName: LoginActivity
 * @Description: 描述：登录界面
 *
 */
public class LoginActivity extends SwipeBackBaseActivity<LoginPresenter> implements IView {

    @BindView(R.id.llLoginUsername)
    LinearLayout llLoginUsername;
    @BindView(R.id.etLoginUsername)
    EditText etLoginUsername;
    @BindView(R.id.llLoginPhone)
    LinearLayout llLoginPhone;
    @BindView(R.id.etLoginPhone)
    EditText etLoginPhone;
    @BindView(R.id.etLoginPassword)
    EditText etLoginPassword;
    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;

    @BindView(R.id.tvLoginType)
    TextView tvLoginType;
    @BindView(R.id.tvSupport)
    TextView tvSupport;


    /**
     * 登录方式
     */
    int LOGIN_USERNAME = 1;
    int LOGIN_PHONE = 2;

    /**
     * Holds LOGIN_USERNAME or LOGIN_PHONE once a switch method has run, and 0 before that;
     * switchToUsernameLogin and switchToPhoneLogin are its only writers.
     */
    int loginType;

    /**
     * String resource naming the current login mode, sent to the presenter; while it is empty the
     * login click does nothing.
     */
    String declareLoginType = "";

    /**
     * Starts as the bean loaded from preferences in initData and is reused on each mode switch;
     * saveRememberMe replaces it with a bean built from the input fields.
     */
    RememberMeBean rememberMeBean = new RememberMeBean();
    /**
     * Mirrors the checkbox through onChecked and decides in handleMessage whether credentials are
     * stored or cleared.
     */
    Boolean isRememberMe = false;
    private RxManager mRxManager;


    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    /**
     * Set by RequestAPI1.onPostExecute; it is true only when the fetched parameters report success
     * 1 with a non-empty challenge and gt, and onFailed logs in directly only while it is false.
     */
    private Boolean needValiteGT3 = false;
    /**
     * Last code from onReceiveCaptchaCode; onDialogResult and onSuccess treat only 1 as a passed
     * captcha.
     */
    private int valiteResult = 0;

    /**
     * Captcha result parsed in onDialogResult and handed to performLogin from onSuccess.
     */
    private GTResultModel gtResultModel = new GTResultModel();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the captcha utilities exist before the login button can
        // reach startCustomFlow.
        geetestInit();
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            rememberMeBean = PrefUtils.getInstance(getApplication()).getRememberMe();
            // Starts in username mode and prefills username, password and checkbox from the stored
            // bean when there is one.
            switchToUsernameLogin(rememberMeBean); //默认使用用户名登录
            Utils.underlineTextView(tvSupport, getResources().getString(R.string.loginSupport));
        }
    }


    @Nullable
    @Override
    public LoginPresenter obtainPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // handleMessage.
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        // Only -1, a network error that shows a dialog, and 212, a successful login, are handled;
        // other codes are ignored.
        switch (msg.what) {
            case -1://请求网络错误
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(LoginActivity.this,
                        getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            case 212://登录
                // Saving runs before navigation so it reads the text still in the fields;
                // isRememberMe decides between storing and clearing.
                saveRememberMe(isRememberMe); //保存记住账号密码
                LoginInfo loginInfo = PrefUtils.getInstance(LoginActivity.this).getLoginInfo();
                SaveBalanceUtils_V4.save("--",this);//初始化额度转换
                // The token is posted only when login info is found in preferences; the RxManager
                // is kept in a field so onDestroy can clear it.
                if (loginInfo != null) {
                    mRxManager = new RxManager();
                    mRxManager.post("token", loginInfo.getToken());
                }
                Utils.intentAct(LoginActivity.this, MainActivity.class);

                break;
        }
    }


    @OnCheckedChanged(R.id.cbRememberMe)
    public void onChecked(CompoundButton button, boolean checked) {
        // setChecked in the switch methods also fires this handler when the state changes, so a
        // prefilled checkbox updates isRememberMe too.
        switch (button.getId()) {
            case R.id.cbRememberMe:
                if (!checked) {
                    cbRememberMe.setButtonDrawable(R.drawable.xml_checkbox_background);
                    isRememberMe = false;
                } else {
                    cbRememberMe.setButtonDrawable(R.drawable.xml_checkbox_background);
                    isRememberMe = true;
                }
                break;
        }
    }


    @Optional
    @OnClick({R.id.ivLeftIcon, R.id.rlLoginType, R.id.rlLogin, R.id.tvSupport, R.id.rlRegister, R.id.rlBottomBar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIcon://返回按钮
                this.finish();
                break;

            case R.id.rlLoginType://切换登录类型
                // Any value other than LOGIN_USERNAME, including the initial 0, switches to
                // username mode.
                if (loginType == LOGIN_USERNAME) {//当前状态是使用用户名进行登录，使用手机号登录
                    switchToPhoneLogin(rememberMeBean);
                } else {//当前状态是使用手机号进行登录，使用用户名登录
                    switchToUsernameLogin(rememberMeBean);
                }
                break;

            case R.id.rlLogin://登录
                //校验输入后启动极验验证
                Utils.hideKeyboard(LoginActivity.this);
                // Both the username and phone texts are passed, and the presenter picks one by
                // declareLoginType; the captcha starts only once it calls loginCheckFinish.
                if (mPresenter != null && declareLoginType.length() != 0) {
                    mPresenter.inputChecking(PresenterKit.obtainMessage(this),
                            declareLoginType, etLoginUsername.getText().toString().trim(),
                            etLoginPhone.getText().toString().trim(), etLoginPassword.getText().toString().trim(),
                            new LoginPresenter.OnCheckComplete() {
                                @Override
                                public void loginCheckFinish() {
                                    // The captcha outcome arrives in the GT3Listener callbacks set
                                    // in geetestInit, and those perform the actual login.
                                    gt3GeetestUtils.startCustomFlow();

                                }
                            });
                }

                break;

            case R.id.tvSupport://客服支持
                launchActivity(new Intent(this, SupportActivity.class));
                break;

            case R.id.rlRegister:
                launchActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.rlBottomBar://忘记密码
                launchActivity(new Intent(this, ForgotPasswordActivity.class));

                break;

        }
    }


    /**
     * 切换为手机号登录
     */
    private void switchToPhoneLogin(RememberMeBean rememberMeBean) {
        // Clears the username text so a stale value from the other mode cannot be saved or sent;
        // tvLoginType then offers the opposite mode.
        loginType = LOGIN_PHONE;
        tvLoginType.setText(getResources().getString(R.string.loginUser));
        llLoginUsername.setVisibility(View.GONE);
        etLoginUsername.setText("");
        llLoginPhone.setVisibility(View.VISIBLE);
        declareLoginType = getResources().getString(R.string.loginTypePhone);
        // A null bean means nothing was saved, so the fields stay as they are; a null remember
        // mark leaves the checkbox untouched.
        if (rememberMeBean != null) {
            etLoginPhone.setText(rememberMeBean.getPhone());
            etLoginPassword.setText(rememberMeBean.getPassword());
            if (rememberMeBean.getRememberMeMark() != null) {
                if (rememberMeBean.getRememberMeMark()) {
                    cbRememberMe.setChecked(true);
                } else {
                    cbRememberMe.setChecked(false);
                }

            }
        }
    }

    /**
     * 切换为用户名登录
     */
    private void switchToUsernameLogin(RememberMeBean rememberMeBean) {
        // Mirrors switchToPhoneLogin: it clears the phone text and fills the username from the
        // stored bean.
        loginType = LOGIN_USERNAME;
        tvLoginType.setText(getResources().getString(R.string.loginPhone));
        llLoginUsername.setVisibility(View.VISIBLE);
        llLoginPhone.setVisibility(View.GONE);
        etLoginPhone.setText("");
        declareLoginType = getResources().getString(R.string.loginTypeLoginName);
        if (rememberMeBean != null) {
            etLoginUsername.setText(rememberMeBean.getUsername());
            etLoginPassword.setText(rememberMeBean.getPassword());
            if (rememberMeBean.getRememberMeMark() != null) {
                if (rememberMeBean.getRememberMeMark()) {
                    cbRememberMe.setChecked(true);
                } else {
                    cbRememberMe.setChecked(false);
                }

            }
        }
    }


    /**
     * @method saveRememberMe
     * @description 记住账号密码
     */
    private void saveRememberMe(Boolean isRememberMe) {
        // The new bean holds only the identifier for the current mode, so remembering a phone
        // login drops a previously stored username.
        rememberMeBean = new RememberMeBean();
        if (loginType == LOGIN_USERNAME) {
            rememberMeBean.setUsername(etLoginUsername.getText().toString().trim());
        } else {
            rememberMeBean.setPhone(etLoginPhone.getText().toString().trim());
        }

        rememberMeBean.setPassword(etLoginPassword.getText().toString().trim());
        rememberMeBean.setRememberMeMark(isRememberMe);
        initRememberMe(rememberMeBean, isRememberMe);
    }

    /**
     * @method initRememberMe
     * @description 是否记住密码
     */
    private void initRememberMe(RememberMeBean bean, Boolean isRememberMe) {
        // True stores the bean and false removes any stored record; the bean from saveRememberMe
        // is never null.
        if (null != bean) {
            if (isRememberMe) {
                PrefUtils.saveRememberMe(getApplication(), bean);
            } else {
                // 不记住密码、清除之前的记录
                PrefUtils.getInstance(getApplication()).removeRememberMe();
            }
        }
    }


    /**
     * GT3极验初始化
     */
    private void geetestInit() {
        // The listener is attached to the config before init hands the config to the utilities.
        gt3ConfigBean = MyGeetestUtils.getGtConfigBean();
        gt3GeetestUtils = MyGeetestUtils.getGeetesUtils(this,gt3ConfigBean);


        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String s) {
                Log.e(TAG,"GT3BaseListener-->onDialogReady-->"+ s);
            }

            @Override
            public void onReceiveCaptchaCode(int i) {
                // Kept so onDialogResult and onSuccess can check whether the captcha passed.
                valiteResult = i;
                Log.e(TAG,"GT3BaseListener-->onReceiveCaptchaCode-->"+ i);
            }

            @Override
            public void onDialogResult(String s) {
                Log.e(TAG,"GT3BaseListener-->onDialogResult-->"+ s);
                // Only code 1 parses the dialog JSON into gtResultModel and marks it verified; any
                // other code shows the failure dialog and leaves the earlier model in place.
                if(valiteResult == 1){
                    gtResultModel = new Gson().fromJson(s,GTResultModel.class);
                    gtResultModel.setVerify(true);
                    gt3GeetestUtils.showSuccessDialog();
                }else{
                    gt3GeetestUtils.showFailedDialog();

                }
            }

            @Override
            public void onStatistics(String s) {
                Log.e(TAG,"GT3BaseListener-->onStatistics-->"+ s);
            }

            @Override
            public void onClosed(int i) {
                Log.e(TAG,"GT3BaseListener-->onClosed-->"+ i);
            }

            @Override
            public void onSuccess(String s) {
                Log.e(TAG,"GT3BaseListener-->onSuccess-->"+ s);
                //极验校验返回结果，校验成功，true,true发起登陆请求
                if(gtResultModel.getVerify() && valiteResult == 1){
                    if (declareLoginType.equalsIgnoreCase(getResources().getString(R.string.loginTypePhone))) {
                        mPresenter.performLogin(PresenterKit.obtainMessage(LoginActivity.this),
                                declareLoginType,etLoginPhone.getText().toString().trim(),
                                etLoginPassword.getText().toString().trim(),gtResultModel);
                    } else {
                        mPresenter.performLogin(PresenterKit.obtainMessage(LoginActivity.this),
                                declareLoginType,etLoginUsername.getText().toString().trim(),
                                etLoginPassword.getText().toString().trim(),gtResultModel);
                    }
                }



            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Log.e(TAG,"GT3BaseListener-->onFailed-->"+ gt3ErrorBean.toString());
                //无需极验校验时，以空的校验结果发起登陆请求
                if (mPresenter != null && !needValiteGT3) {
                    if (declareLoginType.equalsIgnoreCase(getResources().getString(R.string.loginTypePhone))) {
                        mPresenter.performLogin(PresenterKit.obtainMessage(LoginActivity.this),
                                declareLoginType,etLoginPhone.getText().toString().trim(),
                                etLoginPassword.getText().toString().trim(),new GTResultModel());
                    } else {
                        mPresenter.performLogin(PresenterKit.obtainMessage(LoginActivity.this),
                                declareLoginType,etLoginUsername.getText().toString().trim(),
                                etLoginPassword.getText().toString().trim(),new GTResultModel());
                    }

                }
            }

            @Override
            public void onButtonClick() {
                // Fetches the first-step captcha parameters off the main thread.
                new RequestAPI1().execute();
            }
        });

        gt3GeetestUtils.init(gt3ConfigBean);
    }


    /**
     * Downloads the captcha parameters as JSON and records whether they make the captcha required;
     * any exception leaves the result null.
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject json_res = null;
            try {
                // The platform string is upper-cased into the query, for example "abc" gives
                // "?way=ABC".
                String res = NetRequestUtils.requestGet(GTConstants.ADDRESS_DEFAULT_BASE+"?way="+getResources().getString(R.string.platform).toUpperCase());
                json_res = new JSONObject(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json_res;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if(result != null){
                LoginGTParamsModel loginGTParamsModel = new Gson().fromJson(result.toString(),LoginGTParamsModel.class);
                // A null result or a model that fails any of the three checks leaves the captcha
                // not required.
                if(loginGTParamsModel.getSuccess() == 1 && !TextUtils.isEmpty(loginGTParamsModel.getChallenge()) && !TextUtils.isEmpty(loginGTParamsModel.getGt())){
                    needValiteGT3 = true;
                }else{
                    needValiteGT3 = false;
                }
            }else{
                needValiteGT3 = false;
            }

            // The result is handed to the config even when null; getGeetest carries the flow on,
            // and its outcome reaches onSuccess or onFailed.
            gt3ConfigBean.setApi1Json(result);
            gt3GeetestUtils.getGeetest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mRxManager!=null){
            mRxManager.clear();
        }
        // Releases the captcha utilities together with the token subscription.
        if (gt3GeetestUtils != null){
            gt3GeetestUtils.destory();
        }
    }
}
