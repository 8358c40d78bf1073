/*
 * Lets a logged-in user request a phone verification code and submit it, with this Activity
 * serving as the view for a presenter. init connects the presenter and reads the "phone" intent
 * extra, showing a given number locked or leaving the field editable when none is given. init also
 * loads the login token and sets one click listener for back, obtain-code and verify. Requests go
 * out only with a non-empty token, and a code is submitted only if it passes the empty and
 * four-digit checks. The contract's success callbacks parse each JSON reply as a BaseResultEntity
 * and choose between a success dialog, a session-expired dialog that leads to the main activity,
 * and a generic failure prompt.
 */
package com.example.electronicsports.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.api.LogoutApi;
import com.example.electronicsports.contract.ProfileSettingBindPhoneContract;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.ProfileSettingBindPhonePresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 綁定輸入手機功能
 */

public class E_ProfileSettingBindPhoneActivity extends BaseActivity<ProfileSettingBindPhonePresenter> implements ProfileSettingBindPhoneContract.View {
    //左方圖示
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    //中間文字
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    //輸入的手機號碼
    @BindView(R.id.etBindPhone)
    EditText etBindPhone;

    //輸入的手機號碼驗證碼
    @BindView(R.id.etBindPhoneVerificationCode)
    EditText etBindPhoneVerificationCode;

    //返回按鈕
    @BindView(R.id.rlLeftIcon)
    RelativeLayout rlLeftIcon;

    //取得驗證碼按鈕
    @BindView(R.id.tvPhoneObtain)
    TextView tvPhoneObtain;

    /**
     * Tapping this layout submits the entered phone verification code.
     */
    @BindView(R.id.rlBindPhoneVerification)
    RelativeLayout rlBindPhoneVerification;

    //取得登入資訊
    UserInfoEntity login = new UserInfoEntity();

    /**
     * Starts empty so that, when Utils.getLoginInfo returns null, every request branch in the
     * click handler is skipped.
     */
    String token = "";

    /**
     * One Gson instance is shared by both reply callbacks to parse the server JSON.
     */
    private Gson gson = new GsonBuilder().create();

    //確認是否綁定電話
    private boolean isUnBindPhone = false;

    /**
     * Adds nothing to the base onCreate; this screen's own setup is in init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_setting_bind_phone;
    }

    @Override
    protected void init() {
        // Gives the presenter this Activity as both its contract view and its Activity; this must
        // happen before any click can reach mPresenter.
        mPresenter.setVAndActivity(this, this);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.bindPhoneTitle));

        //取得輸入的電話資訊
        String mPhone = getIntent().getStringExtra("phone");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so both leave
        // the number field editable and set isUnBindPhone.
        if(TextUtils.isEmpty(mPhone)) {
            isUnBindPhone = true;
            etBindPhone.setEnabled(true);
        } else {
            etBindPhone.setText(mPhone);
            etBindPhone.setEnabled(false);
        }

        //取得登入資訊
        login = Utils.getLoginInfo(getApplication());

        // login replaces the placeholder entity created at the field and may be null; in that case
        // the token stays empty and the request buttons do nothing.
        if(login != null)
            token = login.getToken();

        //OnClick
        RxView.setOnClickListeners(new RxView.Action1<View>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // One listener handles the three views passed to setOnClickListeners and tells
                // them apart by view id.
                switch (v.getId()) {

                    //返回
                    case R.id.rlLeftIcon:
                        E_ProfileSettingBindPhoneActivity.this.finish();
                        break;

                    //取得手機驗證碼按鈕
                    case R.id.tvPhoneObtain:
                        // Without a token the tap is ignored with no message; with one, the
                        // keyboard is hidden first and then the code request is sent.
                        if (token.length() > 0) {
                            //隱藏鍵盤
                            Utils.hideKeyboard(v);
                            //取得手機驗證碼Api
                            mPresenter.getVerificationCode(token);
                        }
                        break;

                    //手機驗證
                    case R.id.rlBindPhoneVerification:

                        // The checks run in order: an empty code gets its own message, then any
                        // non-empty code that fails the four-digit rule gets a second message, and
                        // only a code like "1234" reaches the presenter.
                        if(token.length() > 0) {
                            //隱藏鍵盤
                            Utils.hideKeyboard(v);

                            //輸入的電話驗證碼
                            String phoneCode = etBindPhoneVerificationCode.getText().toString();

                            //檢查電話驗證碼
                            if(phoneCode.length() == 0) {
                                // The Snackbar is anchored to the code field so that it appears
                                // within the view hierarchy of this screen.
                                String errMsg = getResources().getString(R.string.accountPhoneVerificationEmpty);
                                Snackbar.make(etBindPhoneVerificationCode,errMsg,Snackbar.LENGTH_LONG).show();
                            } else {
                                // The code must be exactly 4 digits before a request goes out,
                                // so "123", "12345" or "12a4" get this Snackbar.
                                if(phoneCode.length() != 4 || !TextUtils.isDigitsOnly(phoneCode)) {
                                    String errMsg = getResources().getString(R.string.accountPhoneVerificationNoEqual4);
                                    Snackbar.make(etBindPhoneVerificationCode,errMsg,Snackbar.LENGTH_LONG).show();
                                } else {
                                    //電話驗證Api
                                    mPresenter.performPhoneVerification(token,phoneCode);
                                }
                            }
                        }
                        break;
                }
            }
        }, rlLeftIcon, tvPhoneObtain, rlBindPhoneVerification);
    }

    /**Logout*/
    public void logout() {
        // Sends a logout request that carries the current token through the shared HttpManager
        // singleton, with an empty string passed as the second argument.
        HttpManager.getInstance().doHttpDealString(new LogoutApi(
                "LogoutApi", token, null, this),"");
    }

    /**取得手機驗證碼 成功*/
    @Override
    public void getVerificationCodeSuc(String data) {
        // Any exception thrown here is caught below and shows the generic system-issue prompt.
        // This includes malformed JSON or a null reply, where Gson returns null and getCode
        // throws.
        try {
            Type type = new TypeToken<BaseResultEntity>() {}.getType();
            BaseResultEntity resultEntity = gson.fromJson(data, type);

            //code等於0，驗證成功
            if(resultEntity.getCode() == 0) {
                // On code 0 the message is a fixed local string, not the reply's data field, so
                // whatever the server puts in data is not shown.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_verification_success),
                        getResources().getString(R.string.btnConfirm));
            } else {
                //code等於12002,12004，Session逾時
                if (resultEntity.getCode() == 12004 || resultEntity.getCode() == 12002) {
                    // Either of the two listed codes opens a dialog that leads back to the main
                    // activity, using both the application context and this Activity.
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                            getApplication(), this,getResources().getString(
                                    R.string.msg_system_notice),
                            getResources().getString(R.string.msg_session_out),
                            getResources().getString(R.string.btnConfirm));
                } else { //其餘失敗訊息
                    // Any other non-zero code shows the server's message text in the failure
                    // prompt.
                    Utils.presenterKitFail(this,
                            getResources().getString(R.string.msg_system_notice),
                            resultEntity.getMessage(),
                            getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            LogUtils.e("Exception", e.getMessage());
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    /**取得手機驗證碼 失敗*/
    @Override
    public void getVerificationCodeFail() {}

    /**電話驗證 成功*/
    @Override
    public void performPhoneVerificationSuc(String data) {
        // Routes the verification reply the same way: code 0 shows a fixed success string, the two
        // listed codes open the return-to-main dialog, other codes show the server message, and
        // exceptions show the generic prompt.
        try {
            Type type = new TypeToken<BaseResultEntity>() {}.getType();
            BaseResultEntity resultEntity = gson.fromJson(data, type);

            //code等於0，綁定手機成功
            if(resultEntity.getCode() == 0) {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_verify_success),
                        getResources().getString(R.string.btnConfirm));
            } else {
                //code等於12002,12004，Session逾時
                if (resultEntity.getCode() == 12004 || resultEntity.getCode() == 12002) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                            getApplication(),this,getResources().getString(
                                    R.string.msg_system_notice),
                            getResources().getString(R.string.msg_session_out),
                            getResources().getString(R.string.btnConfirm));
                } else { //其餘失敗訊息
                    Utils.presenterKitFail(this,
                            getResources().getString(R.string.msg_system_notice),
                            resultEntity.getMessage(),
                            getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            LogUtils.e("Exception", e.getMessage());
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    /**電話驗證 失敗*/
    @Override
    public void performPhoneVerificationFail() {}
}
