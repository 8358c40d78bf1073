/*
 * Runs the account registration screen. A phone check starts a Geetest captcha flow, and a passed
 * captcha asks the presenter for an SMS code. When the API1 parameters show captcha is off, the
 * failure callback asks for the code instead. A field-by-field check then hands the form to the
 * presenter to register. On a zero-code register reply the activity logs in with the form's
 * username and password, stores the user info, fetches a v4 token and opens E_V4_MainActivity.
 * Captcha callbacks and RequestAPI1 share valiteResult, gtResultModel and needValiteGT3, so
 * geetestInit must have run before phoneInputChecking calls startCustomFlow.
 */
package com.example.electronicsports.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.model.PasteAgentInfoModel;
import com.example.basecomponent.utils.GTUtils.GTConstants;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.GTUtils.MyGeetestUtils;
import com.example.basecomponent.utils.GTUtils.NetRequestUtils;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PrefUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.api.ESBounsApi;
import com.example.electronicsports.contract.RegisterContract;
import com.example.electronicsports.model.LoginGTParamsModel;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.RegisterPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.CheckUtils;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PhoneValidKit;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.example.electronicsports.utils.ValidatorKit;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * View side of RegisterContract: mPresenter comes from BaseActivity and gets this activity through
 * setVAndActivity in init, and server replies come back through the perform*Suc methods as JSON
 * strings or parsed entities.
 */
public class E_RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.tvRegisterVerificationCode)
    TextView tvRegisterVerificationCode;
    @BindView(R.id.etRegisterName)
    EditText etRegisterName;
    @BindView(R.id.etRegisterEmail)
    EditText etRegisterEmail;
    @BindView(R.id.etRegisterUsername)
    EditText etRegisterUsername;
    @BindView(R.id.etRegisterPhone)
    EditText etRegisterPhone;
    @BindView(R.id.etRegisterPassword)
    EditText etRegisterPassword;
    @BindView(R.id.etRegisterConfirmPassword)
    EditText etRegisterConfirmPassword;
    @BindView(R.id.etRegisterVerificationCode)
    EditText etRegisterVerificationCode;
    @BindView(R.id.etRegisterRecommend)
    EditText etRegisterRecommend;
    @BindView(R.id.llRegisterRecommend)
    LinearLayout llRegisterRecommend;

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    /**
     * Raw JSON read from preferences in init; when it parses to a non-empty agent code, the
     * recommend row is hidden.
     */
    private String pasteStr = "";

    /**
     * Takes the data value of the last successful SMS-code reply and is handed to performRegister
     * as the ticket argument; it stays empty until such a reply arrives.
     */
    private String phoneCode = "";  //注册验证码

    /**
     * At most one countdown is kept: a new SMS success cancels the old timer first, and onDestroy
     * cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    private Gson gson = new GsonBuilder().create();

    /**
     * Both are built in geetestInit; the config bean carries the listener and the API1 JSON, while
     * the utils object drives the captcha dialogs.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    /**
     * Starts unverified and is replaced only when a dialog result arrives with valiteResult equal
     * to 1; it is passed to performRegVerificationCode on both the success and the failure paths.
     */
    private GTResultModel gtResultModel = new GTResultModel();

    //校验结果 0代表验证失败；1代表验证成功；2 代表验证码关闭
    private int valiteResult = 0;

    /**
     * Set only by RequestAPI1.onPostExecute; while false, a captcha failure still goes on to
     * request the SMS code.
     */
    private Boolean needValiteGT3 = false;//是否开启了极验

    protected final String TAG = E_RegisterActivity.class.getSimpleName();


    /**
     * geetestInit runs after super.onCreate so that gt3GeetestUtils is set before
     * phoneInputChecking can call startCustomFlow on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geetestInit();
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_register;
    }

    /**
     * Wires the presenter to this view, fills the title bar, and hides the recommend row when
     * stored agent data carries an agent code.
     */
    @Override
    protected void init() {
        mPresenter.setVAndActivity(this, this);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.registerTitle));

        // The empty default means no stored data, so parsing is skipped and the recommend row
        // keeps its layout visibility.
        pasteStr = PrefUtils.getInstance(this).getString("SP_KEY_DOWN_AGENT_DATA", "");
        if (!TextUtils.isEmpty(pasteStr)) {
            PasteAgentInfoModel model = new Gson().fromJson(pasteStr, PasteAgentInfoModel.class);
            if (model.getAgentCode() != null && !TextUtils.isEmpty(model.getAgentCode())) {
                llRegisterRecommend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求短信验证码成功
     *
     * @param registerVerification
     */
    @Override
    public void performRegVerificationCodeSuc(String registerVerification) {
        // Code 0 stores data as phoneCode, shows a notice and starts a 60-second lock on the code
        // button. Other codes show either a session-out dialog or the server message, and any
        // parse or cast exception shows a generic system-issue dialog.
        try {

            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity resultEntity = gson.fromJson(registerVerification, type);
            if (resultEntity.getCode() == 0) {

                // The cast throws when data is not a String, which lands in the catch below and
                // shows the generic dialog.
                phoneCode = (String) resultEntity.getData();
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_RegisterActivity.this,
                        getResources().getString(R.string.msg_system_notice), getResources().getString
                                (R.string.msg_verification_success), getResources().getString(R.string.btnConfirm));
                // Cancelling first stops an older timer from re-enabling the button while the new
                // countdown runs.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 60000 ms total with 1000 ms ticks; the label shows whole seconds by integer
                // division, so 59999 ms left reads 59, and onFinish re-enables the button with its
                // original label.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvRegisterVerificationCode.setEnabled(false);
                        tvRegisterVerificationCode.setText(millisUntilFinished / 1000 + " 秒");

                    }

                    @Override
                    public void onFinish() {
                        tvRegisterVerificationCode.setEnabled(true);
                        tvRegisterVerificationCode.setText("获取");
                    }
                };
                countDownTimer.start();
            } else {
                // CheckTokenTimeOut decides whether this code means the session ended; if so, the
                // session-out dialog replaces the server message.
                if (CheckTokenTimeOut.checkToken(resultEntity.getCode())) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),
                            E_RegisterActivity.this, getResources().getString(R.string.msg_system_notice),
                            getResources().getString
                                    (R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                } else {
                    Utils.presenterKitFail(E_RegisterActivity.this, getResources().getString(R.string
                                    .msg_system_notice),
                            resultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
                }
            }

        } catch (Exception e) {
            Utils.presenterKitFail(E_RegisterActivity.this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string
                            .btnConfirm));
        }
    }

    @Override
    public void performRegVerificationCodeFail() {

    }

    /**
     * One handler serves three views; the ids rlLeftIcon and rlRegister may be absent from the
     * layout, so their clicks arrive only when those views exist.
     */
    @OnClick({R.id.rlLeftIcon, R.id.tvRegisterVerificationCode, R.id.rlRegister})
    @Optional
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.tvRegisterVerificationCode:
                Utils.hideKeyboard(view);
                // Only the phone number is checked here; the SMS request itself happens later in
                // the captcha listener.
                phoneInputChecking(etRegisterPhone.getText().toString().trim(), tvRegisterVerificationCode);
                break;
            case R.id.rlRegister:
                Utils.hideKeyboard(view);
                // phoneCode goes last as the ticket and is still empty if no SMS-code reply has
                // succeeded.
                inputChecking(etRegisterUsername.getText().toString().trim(),
                        etRegisterPassword.getText().toString().trim(),
                        etRegisterConfirmPassword.getText().toString().trim(),
                        etRegisterName.getText().toString().trim(),
                        etRegisterPhone.getText().toString().trim(),
                        etRegisterVerificationCode.getText().toString().trim(),
                        etRegisterEmail.getText().toString().trim(),
                        etRegisterRecommend.getText().toString().trim(),
                        phoneCode);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one Snackbar anchored on
     * ivLeftIcon. Only when every check passes does the presenter get the form. realName and
     * invitation are never checked and may be empty, and ticket is passed through as given.
     */
    public void inputChecking(String username, String password, String confirmPassword, String realName,
                              String registerPhone, String phoneValidCode, String email, String invitation,
                              String ticket) {

        if (username.length() == 0) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerUsernameCannotEmpty), Snackbar
                    .LENGTH_LONG).show();

        } else if (!ValidatorKit.isUsername_(username)) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerUsernameInvalid), Snackbar.LENGTH_LONG)
                    .show();

        } else if (password.length() == 0) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPasswordCannotEmpty), Snackbar
                    .LENGTH_LONG).show();
        } else if (!ValidatorKit.isPassword(password)) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPasswordInvalid), Snackbar
                    .LENGTH_LONG).show();

        } else if (confirmPassword.length() == 0) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerConfirmPasswordCannotEmpty), Snackbar
                    .LENGTH_LONG).show();
        } else if (!password.equals(confirmPassword)) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPasswordAndConfirmPasswordNotMatch),
                    Snackbar.LENGTH_LONG).show();
        } else if (email.length() == 0) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerEmailCannotBeEmpty), Snackbar
                    .LENGTH_LONG).show();
        } else if (!ValidatorKit.isEmail_(email)) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerEmailInvalid), Snackbar.LENGTH_LONG)
                    .show();
        } else if (registerPhone.length() == 0) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPhoneCannotBeEmpty), Snackbar
                    .LENGTH_LONG).show();

        } else if (!PhoneValidKit.isLoginPhoneNum_(registerPhone)) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPhoneInvalid), Snackbar.LENGTH_LONG)
                    .show();

        } else if (phoneValidCode.length() == 0) {
            // The typed code is only required to be non-empty here.
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerVerifyCannotBEEmpty), Snackbar
                    .LENGTH_LONG).show();
        } else {
            // Argument order differs from this method's parameter order: email, realName and phone
            // come before invitation, then the typed code, then the ticket.
            mPresenter.performRegister(username, password, email, realName, registerPhone, invitation,
                    phoneValidCode, ticket);
        }

    }

    /**
     * A lighter check than inputChecking: only an empty number or one longer than 11 characters is
     * refused, so a 5-digit entry still starts the captcha.
     */
    public void phoneInputChecking(String registerPhone, TextView tvVerificationCode) {

        if (registerPhone.length() == 0) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPhoneCannotBeEmpty), Snackbar
                    .LENGTH_LONG).show();

        } else if (registerPhone.length() > 11) {
            Snackbar.make(ivLeftIcon, getResources().getString(R.string.registerPhoneInvalidWhenSendVerification),
                    Snackbar
                            .LENGTH_LONG).show();
        } else {
            // Opens the captcha flow; whether the SMS code is then requested is decided by the
            // listener set in geetestInit.
            gt3GeetestUtils.startCustomFlow();
        }
    }

    /**
     * 注册成功
     * 自动登录
     *
     * @param busJsonFromNet
     */
    @Override
    public void performRegisterSuc(String busJsonFromNet) {
        // On code 0, clears the stored agent data and logs in. The username and password are read
        // again from the fields at this point, so text edited after submitting is what the login
        // uses.
        try {

            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(busJsonFromNet, type);
            if (baseResultEntity.getCode() == 0) {
                // Storing an empty string makes init treat the agent data as absent on a later
                // visit, so the recommend row is no longer hidden.
                PrefUtils.getInstance(this).put("SP_KEY_DOWN_AGENT_DATA", "");

                // Automatic login with the same trimmed username and password the register sent.
                mPresenter.performLogin(etRegisterUsername.getText().toString().trim(), etRegisterPassword.getText().toString().trim());

            } else {
                if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),
                            E_RegisterActivity.this, getResources().getString(R.string.msg_system_notice),
                            getResources().getString
                                    (R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                } else {
                    Utils.presenterKitFail(E_RegisterActivity.this, getResources().getString(R.string
                                    .msg_system_notice),
                            baseResultEntity.getMessage(),
                            getResources().getString(R.string.btnConfirm));
                }
            }

        } catch (Exception e) {
            Utils.presenterKitFail(E_RegisterActivity.this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string
                            .btnConfirm));
        }

    }

    /**
     * 注册失败
     */
    @Override
    public void performRegisterFail() {

    }


    /**
     * Second step of the post-register chain: saves the user info, then asks for the v4 token with
     * the login token, and getv4TokenSuc continues from there.
     */
    @Override
    public void performLoginSuc(UserInfoEntity userInfoEntity) {
        LogUtils.e("登录", "onNext: ");
        // Fully qualified because this is the app's own PrefUtils, not the basecomponent one
        // imported above.
        com.example.electronicsports.utils.PrefUtils.storePrefUtils(getApplication(), userInfoEntity);
        mPresenter.getv4Token(userInfoEntity.getToken());
    }

    @Override
    public void performLoginFail() {

    }

    /**
     * Last step of the chain: keeps the token in the static Constant.V4_SportToken, fires an
     * ESBounsApi request with the stored login token, and opens E_V4_MainActivity without waiting
     * for that request.
     */
    @Override
    public void getv4TokenSuc(String token) {
        Constant.V4_SportToken = token;
        HttpManager.getInstance().doHttpDealString(new ESBounsApi("ESBounsApi",
                CheckUtils.getCheckCode(), Utils.getLoginInfo(getApplication()).getToken(), null,
                this), "");

        Utils.intentAct(this, E_V4_MainActivity.class);
    }

    @Override
    public void getv4TokenFail(Throwable e) {

    }


    /**
     * Gets the config bean and utils from MyGeetestUtils, sets the listener on the bean, then
     * calls init. The flow goes from onButtonClick fetching parameters, to onReceiveCaptchaCode
     * recording a code, to onDialogResult parsing it, to onSuccess or onFailed requesting the SMS
     * code.
     */
    private void geetestInit() {
        gt3ConfigBean = MyGeetestUtils.getGtConfigBean();
        gt3GeetestUtils = MyGeetestUtils.getGeetesUtils(E_RegisterActivity.this, gt3ConfigBean);
        gt3ConfigBean.setListener(new GT3Listener() {


            @Override
            public void onDialogReady(String s) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int i) {
                // Read later by onDialogResult and onSuccess; per the field's note, 1 means the
                // check passed.
                valiteResult = i;
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
            }

            @Override
            public void onDialogResult(String s) {
                //重点，成功的标识
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + s);
                // Only a code of 1 parses the JSON into gtResultModel and marks it verified; any
                // other code keeps the previous model and shows the failed dialog.
                if (valiteResult == 1) {
                    gtResultModel = new Gson().fromJson(s, GTResultModel.class);
                    gtResultModel.setVerify(true);
                    gt3GeetestUtils.showSuccessDialog();
                } else {
                    gt3GeetestUtils.showFailedDialog();
                }
            }


            @Override
            public void onStatistics(String s) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + s);
            }

            @Override
            public void onClosed(int i) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + result);
                // Both conditions are checked because gtResultModel stays verified after an
                // earlier pass, while valiteResult reflects the latest attempt.
                if (gtResultModel.getVerify() && valiteResult == 1) {

                    if (mPresenter != null) {
                        mPresenter.performRegVerificationCode(etRegisterPhone.getText().toString().trim(),
                                gtResultModel);
                    }
                }
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());
                // 未开启极验时直接请求短信验证码
                if (mPresenter != null && !needValiteGT3) {
                    mPresenter.performRegVerificationCode(etRegisterPhone.getText().toString().trim(),
                            gtResultModel);
                }
            }

            // RequestAPI1 runs its request off the main thread; its onPostExecute sets
            // needValiteGT3 and resumes the flow with getGeetest.
            @Override
            public void onButtonClick() {
                // 按钮点击后获取极验参数，之后继续验证流程
                new RequestAPI1().execute();
            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    /**
     * Releases the captcha utils and stops the countdown so its callbacks no longer update the
     * button after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Background GET for the captcha start parameters, followed on the main thread by setting
     * needValiteGT3 and handing the JSON to the config bean.
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {


        @Override
        protected JSONObject doInBackground(Void... params) {
            // Any network or JSON error is printed and leaves result null, which onPostExecute
            // treats as captcha off.
            JSONObject result = null;
            try {
                String address = GTConstants.ADDRESS_DEFAULT_BASE + "?way=ES_ANDROID";
                String resultString = NetRequestUtils.requestGet(address);
                result = new JSONObject(resultString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (null != result) {
                LoginGTParamsModel loginGTParamsModel = new Gson().fromJson(result.toString(), LoginGTParamsModel
                        .class);
                // Captcha counts as on only when success is 1 and both challenge and gt are
                // non-empty; success 0, or an empty challenge, sets it false.
                if (loginGTParamsModel.getSuccess() == 1 &&
                        !TextUtils.isEmpty(loginGTParamsModel.getChallenge()) &&
                        !TextUtils.isEmpty(loginGTParamsModel.getGt())) {
                    needValiteGT3 = true;
                } else {
                    needValiteGT3 = false;
                }

            } else {
                needValiteGT3 = false;
            }
            // The JSON is set even when null, so getGeetest runs in every case.
            gt3ConfigBean.setApi1Json(result);
            gt3GeetestUtils.getGeetest();
        }
    }

}
