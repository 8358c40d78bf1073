/*
 * Drives the account registration screen: clicks are routed through onClick to the presenter, and
 * the presenter's results come back as Message objects in handleMessage, keyed by message.what.
 * Sending a phone code goes through a Geetest captcha. Once the presenter accepts the phone
 * number, startCustomFlow leads to onButtonClick, which runs RequestAPI1 off the main thread to
 * fetch challenge parameters and hands them to the SDK. The listener callbacks then ask the
 * presenter to send the code. A sent code starts a 60-second lock on the send button, and a
 * successful registration signs straight in with the same credentials.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.model.PasteAgentInfoModel;
import com.example.basecomponent.utils.GTUtils.GTConstants;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.GTUtils.MyGeetestUtils;
import com.example.basecomponent.utils.GTUtils.NetRequestUtils;
import com.example.basecomponent.utils.PrefUtils;
import com.example.electronicsports.model.LoginGTParamsModel;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.presenter.RegisterPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.json.JSONObject;

public class RegisterActivity extends SwipeBackBaseActivity<RegisterPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.etRegisterAccountID)
    EditText etRegisterAccountID;
    @BindView(R.id.etRegisterPassword)
    EditText etRegisterPassword;
    @BindView(R.id.etRegisterConfirmPassword)
    EditText etRegisterConfirmPassword;
    @BindView(R.id.etRegisterPhone)
    EditText etRegisterPhone;
    @BindView(R.id.etRegisterEmail)
    EditText etRegisterEmail;
    @BindView(R.id.rlRegisterRecommendID)
    RelativeLayout rlRegisterRecommendRL;
    @BindView(R.id.etRegisterRecommendID)
    EditText etRegisterRecommendID;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvPhoneCaptcha)
    TextView tvPhoneCaptcha;
    @BindView(R.id.rlRightPhone)
    RelativeLayout rlRightPhone;

    String tokenID = "";
    private CountDownTimer countDownTimer;
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Set by onReceiveCaptchaCode; onDialogResult and onSuccess treat only the value 1 as a passed
     * captcha.
     */
    private int valiteResult = 0;//0是失败,1是成功
    /**
     * Holds message.str from the code-sent message (what 4) and is passed as the last argument of
     * inputChecking; it stays empty until a code has been sent.
     */
    String data = "";
    /**
     * Starts as an empty model; a passed captcha replaces it with the parsed dialog result and
     * marks it verified, and it is then passed to performPhoneVerification.
     */
    private GTResultModel gtResultModel = new GTResultModel();
    /**
     * False until RequestAPI1 gets a success response carrying both challenge and gt; onFailed
     * reads it to decide whether to send the code without a passed captcha.
     */
    private Boolean needValiteGT3 = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the captcha helper once per activity; gt3GeetestUtils must be non-null before
        // the phone-check callback calls startCustomFlow.
        geetestInit();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When the stored agent JSON carries a non-empty agent code, the recommender row is
        // hidden, so the user cannot type a referrer; the key is cleared after registration
        // succeeds (what 3).
        String strAgentDataJson = PrefUtils.getInstance(this).getString("SP_KEY_DOWN_AGENT_DATA", "");
        if (!TextUtils.isEmpty(strAgentDataJson)) {
            Gson gson = new Gson();
            PasteAgentInfoModel agentInfo = gson.fromJson(strAgentDataJson, PasteAgentInfoModel.class);
            if (agentInfo.getAgentCode() != null && !TextUtils.isEmpty(agentInfo.getAgentCode())) {
                rlRegisterRecommendRL.setVisibility(View.GONE);
            }
        }
        // The top bar and the underlined login link are only set up when a presenter exists.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            Utils.underlineTextView(tvLogin, getResources().getString(R.string.registerToLogin));
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    @Nullable
    public RegisterPresenter obtainPresenter() {
        return new RegisterPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message even though the parameter is annotated non-null.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Codes other than 2, 4, 3 and -1 are ignored.
        switch (message.what) {
            // login finished
            case 2:
                Utils.intentAct(this, MainActivity.class);
                break;
            // phone verification code sent
            case 4:
                data = message.str;
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_email_verification_success), getResources().getString(R.string.confirm));
                // Cancels any running countdown so two timers never write the label at once after
                // a second send.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Runs 60,000 ms with a 1,000 ms tick; integer division floors the label, e.g.
                // 59,999 ms left shows "59 秒". Each tick disables both the label and its row, and
                // onFinish re-enables them and restores the text.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tvPhoneCaptcha.setEnabled(false);
                        rlRightPhone.setEnabled(false);
                        tvPhoneCaptcha.setText((millisUntilFinished / 1000) + " 秒");
                    }

                    public void onFinish() {
                        tvPhoneCaptcha.setEnabled(true);
                        rlRightPhone.setEnabled(true);
                        tvPhoneCaptcha.setText("验证码");
                    }
                };
                countDownTimer.start();
                break;
            // registration succeeded, log in with the new account
            case 3:
                // Clears the stored agent data so its agent code no longer hides the recommender
                // row on a later registration.
                PrefUtils.getInstance(this).put("SP_KEY_DOWN_AGENT_DATA", "");
                if (mPresenter != null) {
                    // Signs in with the trimmed account and password still in the fields.
                    mPresenter.performLogin(PresenterKit.obtainMessage(this), etRegisterAccountID.getText().toString().trim(), etRegisterPassword.getText().toString().trim());
                }
                break;
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
        }
    }

    /**
     * Optional because rlLeftIcon and rlRegister may be missing from the layout; the binding
     * attaches their listeners only when found.
     */
    @OnClick({R.id.rlLeftIcon, R.id.rlRegister, R.id.rlRightPhone, R.id.tvLogin})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlRegister:
                Utils.hideKeyboard(this);
                if (mPresenter != null) {
                    // All fields are trimmed and handed over unchecked, so the presenter does the
                    // validation; the second argument is always empty here.
                    mPresenter.inputChecking(PresenterKit.obtainMessage(this)
                            , ""
                            , etRegisterAccountID.getText().toString().trim()
                            , etRegisterPassword.getText().toString().trim()
                            , etRegisterConfirmPassword.getText().toString().trim()
                            , etRegisterEmail.getText().toString().trim()
                            , etRegisterPhone.getText().toString().trim()
                            , etVerificationCode.getText().toString().trim()
                            , etRegisterRecommendID.getText().toString().trim()
                            , data);
                }
                break;
            case R.id.rlRightPhone:
                Utils.hideKeyboard(this);
                if (mPresenter != null) {
                    // The presenter checks the phone number and only then calls back; the callback
                    // starts the captcha instead of sending the code directly.
                    mPresenter.sendVerification(PresenterKit.obtainMessage(this), etRegisterPhone.getText().toString().trim(), new RegisterPresenter.OnPhoneCheckComplete() {
                        @Override
                        public void onPhoneCheckFinish() {
                            gt3GeetestUtils.startCustomFlow();
                        }
                    });
                }
                break;
            case R.id.tvLogin:
                launchActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    private void geetestInit() {
        //调用MyGeetestUtils获取GT3ConfigBean
        gt3ConfigBean = MyGeetestUtils.getGtConfigBean();
        //调用getGeetesUtils获取GT3GeetestUtils
        gt3GeetestUtils = MyGeetestUtils.getGeetesUtils(RegisterActivity.this, gt3ConfigBean);
        // The listener has to be on the config before gt3GeetestUtils.init at the end of this
        // method uses it.
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String s) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int i) {
                valiteResult = i;
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
            }

            @Override
            public void onDialogResult(String s) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + s);
                if (valiteResult == 1) {
                    Gson gson = new Gson();
                    // On a passed captcha the dialog JSON is parsed into gtResultModel and marked
                    // verified; on failure gtResultModel keeps its previous value.
                    gtResultModel = gson.fromJson(s, GTResultModel.class);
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
            public void onSuccess(String s) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + s);
                // The code is sent only when the model is marked verified and the last captcha
                // result was 1.
                if (gtResultModel.getVerify()) {
                    if (valiteResult == 1) {
                        if (mPresenter != null) {
                            mPresenter.performPhoneVerification(PresenterKit.obtainMessage(RegisterActivity.this)
                                    , etRegisterPhone.getText().toString().trim()
                                    , gtResultModel);
                        }
                    }
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
                // When the server did not require a captcha, a failure still sends the code, with
                // whatever gtResultModel currently holds.
                if (needValiteGT3 == false) {
                    if (mPresenter != null) {
                        mPresenter.performPhoneVerification(PresenterKit.obtainMessage(RegisterActivity.this), etRegisterPhone.getText().toString().trim(), gtResultModel);
                    }
                }
            }

            @Override
            public void onButtonClick() {
                // Each button click starts a new background fetch of the challenge parameters.
                new RequestAPI1().execute();
            }
        });

        gt3GeetestUtils.init(gt3ConfigBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 极验切记在Activity结束时调用gt3GeetestUtils.destory();
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 获取第一次验证所需要的json
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Builds the request from the base address plus the platform string uppercased as the way
         * parameter, e.g. "abc" gives "?way=ABC". Any exception, network or malformed JSON, leaves
         * the result null.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {
            // 访问自己服务器，然后获取第一步注册的所有数据
            JSONObject jsonObject = null;
            try {
                String url = GTConstants.ADDRESS_DEFAULT_BASE + "?way=" + getResources().getString(R.string.platform).toUpperCase();
                String json;
                json = NetRequestUtils.requestGet(url);
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // The captcha counts as required only when success is 1 and both challenge and gt are
            // non-empty; a null response, another success value or an empty field sets it to
            // false.
            if (jsonObject != null) {
                LoginGTParamsModel model = new Gson().fromJson(jsonObject.toString(), LoginGTParamsModel.class);
                if (model.getSuccess() == 1) {
                    if (TextUtils.isEmpty(model.getChallenge()) || TextUtils.isEmpty(model.getGt())) {
                        needValiteGT3 = false;
                    } else {
                        needValiteGT3 = true;
                    }
                } else {
                    needValiteGT3 = false;
                }
            } else {
                needValiteGT3 = false;
            }
            // The response is handed to the SDK even when null, and getGeetest then continues the
            // captcha flow; onPostExecute runs on the main thread.
            gt3ConfigBean.setApi1Json(jsonObject);
            gt3GeetestUtils.getGeetest();

        }

    }
}
