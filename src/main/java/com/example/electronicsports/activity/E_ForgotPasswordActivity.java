/*
 * Drives a password-reset screen with two modes, email and SMS, switched by two tabs that show one
 * input panel and hide the other. The user first requests a code through the presenter; a
 * successful reply stores its code id, and the submit step cannot pass validation until that has
 * happened. Submitting checks the active mode's fields in a fixed order and shows the first
 * failing message in a dialog. If every check passes, it sends the username, typed code, stored
 * code id and an uppercased MD5 of the new password to the presenter. Presenter replies arrive as
 * JSON strings, which the result callbacks parse with one shared Gson instance and turn into
 * success, session-expired or error dialogs.
 */
package com.example.electronicsports.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.ForgotPasswordContract;
import com.example.electronicsports.model.ForgetPsdCodeEntity;
import com.example.electronicsports.model.ImgCode;
import com.example.electronicsports.presenter.ForgotPasswordPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.PhoneValidKit;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.example.electronicsports.utils.ValidatorKit;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view side of the forgot-password contract using the inherited mPresenter. init must
 * register this activity with that presenter before any button can trigger a presenter call.
 */
public class E_ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter> implements ForgotPasswordContract.View {
    /**
     * Records which mode is active and selects the validation branch on submit. It starts true,
     * but init switches to SMS mode, so the screen opens with it false; only
     * setupForgotPasswordEmail and setupForgotPasswordSMS change it afterwards.
     */
    boolean isForgotEmail = true;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.etForgotPwdUsername)
    EditText etForgotPwdUsername;
    @BindView(R.id.etForgotPwdEmail)
    EditText etForgotPwdEmail;
    @BindView(R.id.llForgotPwdEmailUsername)
    LinearLayout llForgotPwdEmailUsername;
    @BindView(R.id.tvForgotPasswordEmail)
    TextView tvForgotPasswordEmail;
    @BindView(R.id.tvForgotPasswordSMS)
    TextView tvForgotPasswordSMS;
    @BindView(R.id.rlForgotPasswordEmailContent)
    RelativeLayout rlForgotPasswordEmailContent;
    @BindView(R.id.etForgotPwdSMSUsername)
    EditText etForgotPwdSMSUsername;
    @BindView(R.id.etForgotPwdPhone)
    EditText etForgotPwdPhone;
    @BindView(R.id.etForgotPwd1)
    EditText etForgotPwd1;
    @BindView(R.id.etForgotPwd2)
    EditText etForgotPwd2;
    @BindView(R.id.rlForgotPasswordSMSContent)
    RelativeLayout rlForgotPasswordSMSContent;
    @BindView(R.id.llForgotPwdSMSUsername)
    LinearLayout llForgotPwdSMSUsername;
    @BindView(R.id.etImageCode)
    EditText etImageCode;
    @BindView(R.id.ivVerificationCode)
    ImageView ivVerificationCode;

    /**
     * A single Gson instance, reused by every result callback to parse reply bodies.
     */
    private Gson gson = new GsonBuilder().create();
    /**
     * Holds the id of the most recently loaded image code; getImgCodeSuc writes it.
     */
    private String imageCodeId;
    /**
     * Code id from a successful code request. It starts empty, and inputChecking refuses to submit
     * while it is empty, so a code must be requested before the form can go through.
     */
    String codeId = "";


    @Override
    protected int getViewResId() {
        // Layout inflated for this screen; every @BindView and @OnClick id used here is looked up
        // in it.
        return R.layout.e_activity_forgot_password;
    }

    @Override
    protected void init() {
        // Must run before any click so the presenter has its view and activity when a request is
        // made.
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.forgotPasswordTitle));
        // Opens in SMS mode, which flips isForgotEmail from its initial true to false and shows
        // only the SMS panel.
        setupForgotPasswordSMS();
    }

    @OnClick({R.id.tv_getCode, R.id.tv_getCode1, R.id.ivVerificationCode, R.id.rlLeftIcon, R.id.rlForgotPasswordEmail, R.id.rlForgotPasswordSMS, R.id.rlForgotPasswordSubmit})
    @Optional
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        switch (view.getId()) {
            // Email-mode code request: checks the username, then the email's presence, then its
            // format, stopping with a dialog at the first failure. The phone argument is sent as
            // an empty string.
            case R.id.tv_getCode:
                if (etForgotPwdUsername.getText().toString().length() == 0) {
                    String message = getResources().getString(R.string.forgotPasswordEmailNameCannotBeEmpty);
                    Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                    return;
                }
                if (etForgotPwdEmail.getText().toString().length() == 0) {
                    String message = getResources().getString(R.string.forgotPasswordEmailCannotBeEmpty);
                    Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                    return;
                }
                // Format is checked only after presence, so an empty field gets the empty-field
                // message rather than the invalid-format one.
                if (!ValidatorKit.isEmail_(etForgotPwdEmail.getText().toString())) {
                    String message = getResources().getString(R.string.forgotPasswordEmailInvalid);
                    Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                    return;
                }
                mPresenter.getForgetPasswordCode(etForgotPwdUsername.getText().toString(), "", etForgotPwdEmail.getText().toString());

                break;
            // SMS-mode code request mirrors the email one using the phone field, and sends an
            // empty email argument instead.
            case R.id.tv_getCode1:
                if (etForgotPwdSMSUsername.getText().toString().length() == 0) {
                    String message = getResources().getString(R.string.forgotPasswordPhoneNameCannotBeEmpty);
                    Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                    return;
                }
                if (etForgotPwdPhone.getText().toString().length() == 0) {
                    String message = getResources().getString(R.string.forgotPasswordPhoneCannotBeEmpty);
                    Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                    return;
                }
                if (!PhoneValidKit.isLoginPhoneNum_(etForgotPwdPhone.getText().toString())) {
                    String message = getResources().getString(R.string.forgotPasswordPhoneInvalid);
                    Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                    return;
                }

                mPresenter.getForgetPasswordCode(etForgotPwdSMSUsername.getText().toString(), etForgotPwdPhone.getText().toString(), "");
                break;
            case R.id.ivVerificationCode:
                break;
            case R.id.rlLeftIcon:
                // The back arrow closes the screen without any presenter call.
                finish();
                break;
            // Tab taps rebuild the layout only when they change mode, so tapping the tab that is
            // already active does nothing.
            case R.id.rlForgotPasswordEmail:
                if (!this.isForgotEmail) {
                    setupForgotPasswordEmail();
                }
                break;
            case R.id.rlForgotPasswordSMS:
                if (this.isForgotEmail) {
                    setupForgotPasswordSMS();
                }
                break;
            case R.id.rlForgotPasswordSubmit:
                // Hides the keyboard, then passes the text of every field; inputChecking uses only
                // the ones that belong to the active mode.
                Utils.hideKeyboard(view);
                inputChecking(this.isForgotEmail, etForgotPwdUsername.getText().toString(), etForgotPwdEmail.getText().toString(), etForgotPwdSMSUsername.getText().toString(), etForgotPwdPhone.getText().toString(), etForgotPwd1.getText().toString(), etForgotPwd2.getText().toString());
                break;
            default:
        }
    }

    /**
     * Checks the active mode's fields in a fixed order and submits only if all of them pass. Each
     * failure shows one dialog and returns, so a tap produces at most one message. Both branches
     * share the code and password rules and differ only in the identity checks and in which
     * username they send.
     */
    public void inputChecking(Boolean isEmail, String username, String email, String sms_username, String phone, String password, String passwordConfirm) {
        String message;
        if (isEmail) {
            if (username.length() == 0) {
                message = getResources().getString(R.string.forgotPasswordEmailNameCannotBeEmpty);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            if (email.length() == 0) {
                message = getResources().getString(R.string.forgotPasswordEmailCannotBeEmpty);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            if (!ValidatorKit.isEmail_(email)) {
                message = getResources().getString(R.string.forgotPasswordEmailInvalid);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            // codeId stays empty until getForgetPasswordCodeSuc stores one, so this check requires
            // a successful code request during this screen's lifetime.
            if (TextUtils.isEmpty(codeId)) {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), "请获取验证码", getResources().getString(R.string.btnConfirm));
                return;
            }
            // The code comes from etImageCode and is sent as typed, together with codeId.
            if (TextUtils.isEmpty(etImageCode.getText().toString())) {
                message = getResources().getString(R.string.input_yzm);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }

            if (password.length() == 0) {
                message = getResources().getString(R.string.changePasswordEmptyNewPassword);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            // Password rules run in this order: no whitespace, then the ValidatorKit.isPassword
            // check, then a length of 6 to 11 inclusive. For example, "abc12" (5 characters) and
            // "abcdef123456" (12) both fail with the same min/max message, while "abc123" passes
            // the length checks.
            if (!ValidatorKit.hasNoWhitespace(password)) {
                message = getResources().getString(R.string.changePasswordNewPasswordNoSpace);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            if (!ValidatorKit.isPassword(password)) {
                message = getResources().getString(R.string.changePasswordNewPasswordAlphaNumeric);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (password.length() < 6) {
                message = getResources().getString(R.string.changePasswordMin6Max11);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (password.length() > 11) {
                message = getResources().getString(R.string.changePasswordMin6Max11);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            // The confirmation is checked for emptiness before equality, so an empty field gets
            // its own message rather than the mismatch one.
            if (passwordConfirm.length() == 0) {
                message = getResources().getString(R.string.changePasswordConfirmPasswordEmpty);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            if (!password.equals(passwordConfirm)) {
                message = getResources().getString(R.string.changePasswordNoMatch);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }


            // The new password is sent as its MD5 hex, uppercased, and the confirmation is passed
            // as typed. requireNonNull throws if Utils.md5 returns null instead of passing a null
            // hash on.
            mPresenter.performForgotPasswordALL(username, etImageCode.getText().toString(), codeId, Objects.requireNonNull(Utils.md5(password)).toUpperCase(), passwordConfirm);
        } else {
            // SMS branch: follows the same sequence as the email branch, but validates the SMS
            // username and phone number, using PhoneValidKit in place of the email checks.
            if (sms_username.length() == 0) {
                message = getResources().getString(R.string.forgotPasswordPhoneNameCannotBeEmpty);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            if (phone.length() == 0) {
                message = getResources().getString(R.string.forgotPasswordPhoneCannotBeEmpty);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }

            if (!PhoneValidKit.isLoginPhoneNum_(phone)) {
                message = getResources().getString(R.string.forgotPasswordPhoneInvalid);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }

            // Same code-id requirement as the email branch; both modes share the one codeId field.
            if (TextUtils.isEmpty(codeId)) {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), "请获取验证码", getResources().getString(R.string.btnConfirm));
                return;
            }
            if (TextUtils.isEmpty(etImageCode.getText().toString())) {
                message = getResources().getString(R.string.input_yzm);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
                return;
            }
            if (password.length() == 0) {
                message = getResources().getString(R.string.changePasswordEmptyNewPassword);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }


            if (!ValidatorKit.hasNoWhitespace(password)) {
                message = getResources().getString(R.string.changePasswordNewPasswordNoSpace);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (!ValidatorKit.isPassword(password)) {
                message = getResources().getString(R.string.changePasswordNewPasswordAlphaNumeric);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (password.length() < 6) {
                message = getResources().getString(R.string.changePasswordMin6Max11);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (password.length() > 11) {
                message = getResources().getString(R.string.changePasswordMin6Max11);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (passwordConfirm.length() == 0) {
                message = getResources().getString(R.string.changePasswordConfirmPasswordEmpty);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }
            if (!password.equals(passwordConfirm)) {
                message = getResources().getString(R.string.changePasswordNoMatch);
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));

                return;
            }


            // Sends the SMS-mode username; every other argument is built exactly as in the email
            // branch.
            mPresenter.performForgotPasswordALL(sms_username, etImageCode.getText().toString(), codeId, Objects.requireNonNull(Utils.md5(password)).toUpperCase(), passwordConfirm);
        }
    }

    /**
     * Switches to email mode. It sets the flag that submit reads, moves focus to the email
     * username row, gives the email tab the lighter background and shows only the email panel.
     * Typed text and codeId are left as they are.
     */
    private void setupForgotPasswordEmail() {
        this.isForgotEmail = true;
        llForgotPwdEmailUsername.requestFocus();
        llForgotPwdSMSUsername.clearFocus();
        tvForgotPasswordEmail.setBackgroundResource(R.drawable.xml_rounded_button_lighten_blue);
        tvForgotPasswordSMS.setBackgroundResource(R.drawable.xml_rounded_button_draken_blue);
        rlForgotPasswordEmailContent.setVisibility(View.VISIBLE);
        rlForgotPasswordSMSContent.setVisibility(View.GONE);
    }

    /**
     * Mirror of setupForgotPasswordEmail for SMS mode. The two must stay symmetric so that exactly
     * one panel is visible and the flag matches it.
     */
    private void setupForgotPasswordSMS() {
        this.isForgotEmail = false;
        llForgotPwdEmailUsername.clearFocus();
        llForgotPwdSMSUsername.requestFocus();
        tvForgotPasswordEmail.setBackgroundResource(R.drawable.xml_rounded_button_draken_blue);
        tvForgotPasswordSMS.setBackgroundResource(R.drawable.xml_rounded_button_lighten_blue);
        rlForgotPasswordEmailContent.setVisibility(View.GONE);
        rlForgotPasswordSMSContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void getImgCodeSuc(ImgCode getImgCode) {
        // Keeps the image code id and normalizes the Base64 text with Utils.pureBase64Encoded. The
        // text is then turned into bytes, which Glide decodes into the verification image view.
        imageCodeId = getImgCode.getId();
        String ImageCodeBase64 = Utils.pureBase64Encoded(getImgCode.getImg());
        // Memory and disk caching are both turned off, so each image is decoded from the bytes
        // just supplied rather than served from a cache.
        Glide.with(this)
                .load(Utils.returnByte(ImageCodeBase64))
                .apply(RequestOptions.noTransformation()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(TimeUnit.MILLISECONDS))
                        .encodeFormat(Bitmap.CompressFormat.JPEG))
                .into(ivVerificationCode);
    }

    @Override
    public void performForgotPasswordEmailSuc(String requestBody) {
        // Parses the reply into BaseResultEntity and branches on its code. Code 0 shows the email
        // success message through the positive-button helper. Codes accepted by
        // CheckTokenTimeOut.checkToken show the session-out message through the go-to-main helper,
        // and any other code shows the server's own message.
        try {
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(requestBody, type);
            if (baseResultEntity.getCode() == 0)
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordEmailSuccessMessage), getResources().getString(R.string.btnConfirm));
            else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(this.getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
            } else {
                String message = baseResultEntity.getMessage();
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            String message = getResources().getString(R.string.msg_system_issues);
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void performForgotPasswordPhoneSuc(String requestBody) {
        // Handles the reply exactly as the email callback does, except that it shows the phone
        // success message.
        try {
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(requestBody, type);
            if (baseResultEntity.getCode() == 0)
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordPhoneSuccessMessage), getResources().getString(R.string.btnConfirm));
            else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(this.getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
            } else {
                String message = baseResultEntity.getMessage();
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            String message = getResources().getString(R.string.msg_system_issues);
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getForgetPasswordCodeSuc(String requestBody, boolean isPhone) {
        // A reply counts as successful only when its code is 0 and data is present. In that case
        // the codeId is stored for inputChecking and the dialog text depends on isPhone; otherwise
        // the server's message is shown.
        ForgetPsdCodeEntity psdCodeEntity = gson.fromJson(requestBody, ForgetPsdCodeEntity.class);
        if (psdCodeEntity.getCode() == 0 && psdCodeEntity.getData() != null) {
            // Overwrites any earlier codeId, so after repeated requests the latest id is the one
            // submitted.
            codeId = psdCodeEntity.getData().getCodeId();
            if (isPhone) {
                // The button label here is an escaped literal rather than the btnConfirm resource
                // used elsewhere.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordPhoneSuccessMessage), "\u786E\u5B9A");
            } else {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordEmailSuccessMessage), "\u786E\u5B9A");
            }
        } else {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), psdCodeEntity.getMessage(), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void performForgotPasswordALLSuc(String requestBody) {
        // Final submit result: code 0 shows a fixed success text in the positive-button dialog.
        // Session-expired codes, other error codes and exceptions are handled just as in the email
        // and phone callbacks.
        try {
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(requestBody, type);
            if (baseResultEntity.getCode() == 0)
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this, getResources().getString(R.string.msg_system_notice), "修改密码成功", getResources().getString(R.string.btnConfirm));
            else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(this.getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
            } else {
                String message = baseResultEntity.getMessage();
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            String message = getResources().getString(R.string.msg_system_issues);
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), message, getResources().getString(R.string.btnConfirm));
        }
    }


    @Override
    public void getForgetPasswordCodeFail() {

    }

    @Override
    public void getImgCodeFail() {

    }


    @Override
    public void performForgotPasswordALLFail() {

    }

    @Override
    public void performForgotPasswordEmailFail() {

    }

    @Override
    public void performForgotPasswordPhoneFail() {

    }
}
