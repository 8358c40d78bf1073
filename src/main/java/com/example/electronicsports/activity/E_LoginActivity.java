/*
 * Runs the app's login screen: it restores any saved remember-me credentials into the form, checks
 * the username or phone and the password, and then starts a GT3 captcha flow whose callbacks pass
 * the credentials and captcha result to the presenter. The presenter reports back through loginSuc
 * and then getv4TokenSuc. These store the user data, fetch a second token, save or clear the
 * remember-me record and open the main screen. Captcha state moves between the listener callbacks
 * and RequestAPI1 through valiteResult, gtResultModel and needValiteGT3. geetestInit must run in
 * onCreate before a login click can start the flow.
 */
package com.example.electronicsports.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;

import com.example.basecomponent.utils.GTUtils.GTConstants;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.GTUtils.MyGeetestUtils;
import com.example.basecomponent.utils.GTUtils.NetRequestUtils;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PermissionsUtil;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.R;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.api.ESBounsApi;
import com.example.electronicsports.contract.LoginContract;
import com.example.electronicsports.model.CheckVersionResult;
import com.example.electronicsports.model.LoginGTParamsModel;
import com.example.electronicsports.model.RememberMeBean;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.LoginPresenter;
import com.example.electronicsports.utils.CheckUtils;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.DeviceUtils;
import com.example.electronicsports.utils.PhoneValidKit;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.UpdateAndDownloadUtils;
import com.example.electronicsports.utils.Utils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class E_LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.etLoginUsername)
    EditText etLoginUsername;
    @BindView(R.id.etLoginPassword)
    EditText etLoginPassword;
    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;
    @BindView(R.id.etLoginVerificationCode)
    EditText etLoginVerificationCode;
    @BindView(R.id.ivVerificationCode)
    ImageView ivVerificationCode;
    @BindView(R.id.tvLoginUsernameLabel)
    TextView tvLoginUsernameLabel;
    @BindView(R.id.tv_logintype)
    TextView tvLogintype;
    /**
     * Set by the first back press and cleared by handler 5000 ms later; a second press inside that
     * window exits the app.
     */
    private boolean isExit = false;
    private Handler handler = new Handler();
    int loginType;
    int LOGIN_USERNAME = 1;
    int LOGIN_PHONE = 2;
    /**
     * True for username login, false for phone login; it picks the validation rules, the value of
     * declareLoginType and the phoneLogin flag saved with the remember-me record.
     */
    boolean isUserName = true;
    /**
     * Filled from a string resource just before the captcha starts; both captcha callbacks that
     * log in require it to be non-empty.
     */
    String declareLoginType = "";
    /**
     * Passed unchanged to the presenter's login call and never assigned in this class, so it stays
     * empty.
     */
    String id_2 = "";

    // 保存后的记住我信息
    RememberMeBean rememberMeBean = new RememberMeBean();
    private Gson gson = new GsonBuilder().create();


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The captcha objects are built once per activity instance; onNewIntent re-runs only init,
        // so the same gt3GeetestUtils serves later login attempts.
        geetestInit();
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_login;
    }

    @Override
    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused through a new intent, the form is reloaded from the saved
        // remember-me record.
        init();
    }

    private boolean ischeck;//判断是否比较过 线上更新
    @Override
    protected void init() {
        setSwipeBackEnable(false);
        // The update check runs only while the static flag is set, and clearing it stops later
        // init calls, such as from onNewIntent, from repeating it.
        if (Constant.ischeckInlogin){
            checkVersion();
            Constant.ischeckInlogin=false;
        }else {
            ischeck = true;
        }
        //进行绑定视图
        mPresenter.setVAndActivity(this, this);
        // 获取保存的记住我的信息
        rememberMeBean = PrefUtils.getInstance(getApplication()).getRememberMe();
        // When the saved mark is false, the checkbox is unchecked and the method returns early, so
        // the fields, the login mode and the permission check are left untouched. A null mark
        // falls through and still fills the fields.
        if (rememberMeBean != null && rememberMeBean.getRememberMeMark() != null) {
            if (!rememberMeBean.getRememberMeMark()) {
                cbRememberMe.setChecked(false);
                return;
            } else {
                cbRememberMe.setChecked(true);
            }
        }
        // The selected state of tvLogintype mirrors isUserName (selected means username mode), and
        // onClick reads that state to toggle between modes.
        if (rememberMeBean != null) {
            etLoginUsername.setText(rememberMeBean.getUsername());
            etLoginPassword.setText(rememberMeBean.getPassword());
            if (rememberMeBean.isPhoneLogin()){
                isUserName = false;
                tvLoginUsernameLabel.setText("手机号：");
                tvLogintype.setText("用户名登录");
                tvLogintype.setSelected(false);
            }else {
                isUserName = true;
                tvLoginUsernameLabel.setText("用户名：");
                tvLogintype.setText("手机号登录");
                tvLogintype.setSelected(true);
            }
        } else {
            etLoginUsername.setText("");
            etLoginPassword.setText("");
        }

        // On API 23 and above, a successful permission check sets both CheckUtils flags; failure
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//权限
            PermissionsUtil.checkPermissions(this, false, new PermissionsUtil.CheckVersion() {
                @Override
                public void checkVersionSuccess() {
                    CheckUtils.isGrantExtenalRW = CheckUtils.isGrantReadPhoneState = true;
                }

                @Override
                public void checkVersionFail() {
                }
            }, new int[]{0});
        }

    }

    /**
     * Only the drawable changes here; the checkbox value is read once, in getv4TokenSuc, after a
     * login succeeds.
     */
    @OnCheckedChanged(R.id.cbRememberMe)
    public void onChecked(CompoundButton checkBox, boolean isCheck) {
        switch (checkBox.getId()) {
            case R.id.cbRememberMe:
                if (!isCheck) {
                    cbRememberMe.setButtonDrawable(R.drawable.xml_checkbox_background);
                } else {
                    cbRememberMe.setButtonDrawable(R.drawable.xml_checkbox_background);
                }
                break;
        }
    }

    @OnClick({R.id.rlLogin, R.id.tvRegisterAnAccount, R.id.tvForgotPasswordPage, R.id.ivVerificationCode, R.id.tv_logintype})
    @Optional
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the mode using the link's selected state and keeps the label, the link text
            // and isUserName consistent with each other.
            case R.id.tv_logintype:
                if (tvLogintype.isSelected()) {
                    isUserName = false;
                    tvLoginUsernameLabel.setText("手机号：");
                    tvLogintype.setText("用户名登录");
                    tvLogintype.setSelected(false);
                } else {
                    isUserName = true;
                    tvLoginUsernameLabel.setText("用户名：");
                    tvLogintype.setText("手机号登录");
                    tvLogintype.setSelected(true);
                }
                break;
            case R.id.tvRegisterAnAccount:
                //注册
                Intent intent = new Intent(E_LoginActivity.this, E_RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tvForgotPasswordPage:
                //忘记密码
                Intent it2 = new Intent(E_LoginActivity.this, E_ForgotPasswordActivity.class);
                startActivity(it2);
                break;
            case R.id.rlLogin:

                // Checks run in order: username or phone, then password, then verification code.
                // Each failure shows a Snackbar and breaks out, so the captcha starts only when
                // every check passes.
                Utils.hideKeyboard(v);
                // The code field gets a fixed four-character value before validation, so the empty
                // check and the length-4 check below both pass, and that value is what the
                // presenter receives.
                etLoginVerificationCode.setText("w123");
                if (isUserName) {//用户名登录
                    if (etLoginUsername.length() == 0) {
                        Snackbar.make(v, getResources().getString(R.string.loginNameCannotEmpty), Snackbar.LENGTH_SHORT).show();
                        break;
                    } else if (etLoginUsername.length() < 5 || 12 < etLoginUsername.length()) {
                        Snackbar.make(v, getResources().getString(R.string.loginNameInvalid), Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                } else {        //手机号登录
                    if (etLoginUsername.length() == 0) {
                        Snackbar.make(v, getResources().getString(R.string.loginPhoneCannotBeEmpty), Snackbar.LENGTH_SHORT).show();
                        break;
                    } else if (!PhoneValidKit.isLoginPhoneNum(etLoginUsername.getText().toString())) {
                        Snackbar.make(v, getResources().getString(R.string.loginPhoneInvalid), Snackbar.LENGTH_SHORT).show();
                        break;
                    }

                }
                if (etLoginPassword.length() == 0) {
                    Snackbar.make(v, getResources().getString(R.string.loginPasswordCannotEmpty), Snackbar.LENGTH_SHORT).show();
                    break;
                } else if (etLoginPassword.length() < 6 || 12 < etLoginPassword.length()) {
                    Snackbar.make(v, getResources().getString(R.string.loginPwdInvalid), Snackbar.LENGTH_SHORT).show();
                    break;
                }
               if (etLoginVerificationCode.length() == 0) {
                   Snackbar.make(v, getResources().getString(R.string.loginVerificationCodeEmpty), Snackbar.LENGTH_SHORT).show();
               } else {    //判断验证码
                    if (etLoginVerificationCode.length() == 4) {
                        // 登录
                        if (isUserName){
                            declareLoginType = getResources().getString(R.string.loginTypeLoginName);
                        }else {
                            declareLoginType = getResources().getString(R.string.loginTypePhone);
                        }
                        // This only starts the captcha; the presenter's login is called later from
                        // onSuccess, or from onFailed on the fallback path.
                        gt3GeetestUtils.startCustomFlow();
                    } else {
                        Snackbar.make(v, getResources().getString(R.string.loginVerificationError), Snackbar.LENGTH_SHORT).show();
                    }
               }
                break;
            case R.id.ivVerificationCode:
                break;
            default:
        }
    }

    /**
     * Builds a fresh record from the current trimmed fields and stores phone login as the inverse
     * of isUserName, so the next init restores the same mode.
     */
    private void saveRememberMe(Boolean rememberMeMark) {
        rememberMeBean = new RememberMeBean();                                                      // 新建记住我bean对象
        rememberMeBean.setUsername(etLoginUsername.getText().toString().trim());                    // 设置用户名
        rememberMeBean.setPassword(etLoginPassword.getText().toString().trim());                    // 设置密码
        rememberMeBean.setPhoneLogin(!isUserName);                                                                // 电话登录（是 ：boolean.true）
        rememberMeBean.setRememberMeMark(rememberMeMark);                                           // 设置保存标志，用户每次更新记住我这一选项，都会更新标志
        initRememberMe(rememberMeBean, rememberMeMark);
    }


    /**
     * A true mark saves the record, and a false mark removes the stored one, so unchecking the box
     * forgets the credentials at the next successful login.
     */
    private void initRememberMe(RememberMeBean rememberMeBean, Boolean rememberMeMark) {
        if (rememberMeBean != null) {
            if (rememberMeMark) {
                PrefUtils.saveRememberMe(getApplication(), rememberMeBean);
            } else {
                PrefUtils.getInstance(getApplication()).removeRememberMe();
            }
        }
    }

    @Override
    public void loginSuc(UserInfoEntity userInfoEntity) {
        // Stores "--" as the balance and the user entity, then asks for the second token with the
        // login token; the flow continues in getv4TokenSuc.
        SaveBalanceUtils_V4.save("--", this);
        PrefUtils.storePrefUtils(getApplication(), userInfoEntity);
        mPresenter.getv4Token(userInfoEntity.getToken());
    }

    @Override
    public void loginFail() {
    }

    @Override
    public void getv4TokenSuc(String v4Token) {
        // The token is kept in the static Constant field. ESBounsApi then reads the login token
        // back from the user info stored in loginSuc, so that call depends on loginSuc running
        // first.
        Constant.V4_SportToken = v4Token;
        HttpManager.getInstance().doHttpDealString(new ESBounsApi("ESBounsApi", CheckUtils.getCheckCode(), Utils.getLoginInfo(getApplication()).getToken(), null, this), "");
        // Remember-me is saved only here, after both the login and the token succeed, so a failed
        // login leaves the saved record unchanged.
        saveRememberMe(cbRememberMe.isChecked());
        Intent intent = new Intent(this, E_V4_MainActivity.class);
        // Request code 123 pairs with onActivityResult, which closes this screen when the main
        // screen returns.
        startActivityForResult(intent, 123);
    }

    @Override
    public void getv4TokenFail(Throwable throwable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with request 123 finishes this activity; any other result keeps the login
        // screen beneath.
        if (resultCode == RESULT_OK && requestCode == 123) {
            finish();
        }
    }

    /**
     * Builds a one-off Retrofit client with a 30-second connect timeout against APP_RST_URL. The
     * scalars converter comes first, so the String response arrives raw and is parsed with gson in
     * onNext.
     */
    public void checkVersion() {
        String finalBASE_URL = UrlMacroTool.APP_RST_URL;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(finalBASE_URL)
                .build();
        // The request runs on the io scheduler and results arrive on the main thread, because
        // onNext may show the update flow on this activity.
        retrofit.create(HttpPostService.class)
                .checkUpdate("android-esport", DeviceUtils.getVersionName(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onNext( String o) {
                        LogUtils.e("checkVersion","onNext: "+o);
                        Type type = new TypeToken<CheckVersionResult>() {}.getType();
                        CheckVersionResult checkVersionResult = gson.fromJson(o, type);
                        // The update flow starts only when the response parses and has both a
                        // non-empty update URL and a non-empty version.
                        if (checkVersionResult!=null&&!TextUtils.isEmpty(checkVersionResult.getUpdateUrl())&&!TextUtils.isEmpty(checkVersionResult.getVersion())){
                            UpdateAndDownloadUtils.externalStoragePermissionChecking(E_LoginActivity.this,E_LoginActivity.this,
                                    checkVersionResult.getVersion(),checkVersionResult.getUpdateUrl(),"lh-esport",
                                    "没有获得该权限，无法获得APP登陆奖励");
                        }
                    }

                    @Override
                    public void onError( Throwable e) {
                        // Errors are only logged with the base URL; ischeck is set true only by
                        // onComplete.
                        LogUtils.e("checkVersion",finalBASE_URL);
                    }

                    @Override
                    public void onComplete() {
                        ischeck = true;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (isExit) {
            super.onBackPressed();
            // After the normal back handling, the whole process is ended rather than just this
            // activity.
            System.exit(0);
        } else {
            ToastUtil.initToast(this, "再按一次退出"+ PhoneUtil.getAppName(this));
            isExit = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 5000);
        }
    }



    //极验配置↓↓↓↓↓
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * The listener must be set on the config bean before gt3GeetestUtils.init is called with it.
     */
    private void geetestInit() {
        // 配置bean文件
        gt3ConfigBean = MyGeetestUtils.getGtConfigBean();
        //创建验证对象
        gt3GeetestUtils = MyGeetestUtils.getGeetesUtils(this, gt3ConfigBean);
        //设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 验证码加载完成
             */
            @Override
            public void onDialogReady(String duration) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + duration);
            }

            /**
             * 验证结果
             * @param code
             */
            @Override
            public void onReceiveCaptchaCode(int code) {
                // Keeps the last captcha code; onDialogResult and onSuccess both treat 1 as a
                // pass.
                valiteResult = code;
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);

            }

            /**
             * 验证结果
             * @param result 为验证所需的各个值
             */

            @Override
            public void onDialogResult(String result) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                if (valiteResult == 1) {
                    // On a pass, the dialog result is parsed into gtResultModel and marked
                    // verified; onSuccess sends this model to the presenter.
                    gtResultModel = new Gson().fromJson(result, GTResultModel.class);
                    gtResultModel.setVerify(true);
                    gt3GeetestUtils.showSuccessDialog();
                } else {
                    gt3GeetestUtils.showFailedDialog();
                }

            }

            /**
             * api2完成回调
             */
            @Override
            public void onStatistics(String result) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + result);
            }

            /**
             * 验证码被关闭
             */
            @Override
            public void onClosed(int num) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + num);
            }

            /**
             * 验证成功回调
             */
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + result);
                // Login needs both the verified model and a pass code, so a dialog result without
                // code 1 never reaches the presenter here.
                if (gtResultModel.getVerify() && valiteResult == 1) {
                    if (null != mPresenter && !TextUtils.isEmpty(etLoginUsername.getText()) && !TextUtils.isEmpty(etLoginUsername.getText())&&declareLoginType.length()!=0) {
                        mPresenter.login(declareLoginType, etLoginUsername.getText().toString().trim(), etLoginPassword.getText().toString().trim(), etLoginVerificationCode.getText().toString().trim(), id_2,false,gtResultModel);
                    }
                }
            }

            /**
             * 验证失败回调
             * @param errorBean 封装了失败的信息
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());
                //当极验服务器宕机或者防火墙墙挡掉,走应急通道
                if (null != mPresenter && !needValiteGT3 && !TextUtils.isEmpty(etLoginUsername.getText()) && !TextUtils.isEmpty(etLoginUsername.getText())&&declareLoginType.length()!=0) {
                    mPresenter.login(declareLoginType, etLoginUsername.getText().toString().trim(), etLoginPassword.getText().toString().trim(), etLoginVerificationCode.getText().toString().trim(), id_2,false, new GTResultModel());
                }

            }

            /**
             * 拉取api1时回调
             */
            @Override
            public void onButtonClick() {
                // The captcha calls this to get its first-step parameters, which are fetched off
                // the main thread by RequestAPI1.
                new RequestAPI1().execute();
            }
        });

        gt3GeetestUtils.init(gt3ConfigBean);

    }




    /**
     * Fetches the first-step captcha parameters with a GET on the default base address plus the
     * way query, then hands them to the config bean and continues the captcha.
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject jsonObject = null;
            try {
                // Any network or JSON parsing exception is printed and leaves jsonObject null,
                // which onPostExecute treats as the fallback case.
                String api1Json = NetRequestUtils.requestGet(GTConstants.ADDRESS_DEFAULT_BASE + "?way=ES_ANDROID");
                jsonObject = new JSONObject(api1Json);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject s) {
            // needValiteGT3 is true only when success equals 1 and both challenge and gt are
            // non-empty; for example, success 0 gives false, which lets onFailed log in without a
            // captcha.
            if (s != null) {
                LoginGTParamsModel loginGTParamsModel = new Gson().fromJson(s.toString(), LoginGTParamsModel.class);
                if (loginGTParamsModel.getSuccess()==1&&!TextUtils.isEmpty(loginGTParamsModel.getChallenge())&&!TextUtils.isEmpty(loginGTParamsModel.getGt())){
                    needValiteGT3 = true;
                }else {
                    needValiteGT3 = false;
                }
                // Whether the flag ends up true or false, the JSON is passed on and getGeetest
                // continues the flow, so the captcha dialog proceeds either way.
                gt3ConfigBean.setApi1Json(s);
                gt3GeetestUtils.getGeetest();
            } else {
                needValiteGT3 = false;
                // A null response still calls getGeetest with a null API1 JSON, leaving the
                // fallback path open through onFailed.
                gt3ConfigBean.setApi1Json(null);
                gt3GeetestUtils.getGeetest();
            }
        }
    }
    /**
     * 0 until a captcha code arrives; only 1 counts as a pass.
     */
    private int valiteResult = 0;
    protected final String TAG = "E_LoginActivity";
    /**
     * Starts unverified and is replaced only after a passing dialog result.
     */
    private GTResultModel gtResultModel = new GTResultModel();
    /**
     * Set only by RequestAPI1.onPostExecute; false until the first API1 response arrives.
     */
    private Boolean needValiteGT3 = false;

     @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        if (gt3GeetestUtils != null) {
            // Releases the captcha resources that geetestInit created for this activity.
            gt3GeetestUtils.destory();
        }
    }


}
