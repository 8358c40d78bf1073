/*
 * Lets a logged-in user request an email verification code and then submit it, with this Activity
 * serving as the view for a presenter. init connects the presenter and reads the "mail" intent
 * extra: if an address is given it is shown locked, otherwise the field is editable. init also
 * reads the login token and sets one click listener for back, obtain-code and verify. Both network
 * actions go through mPresenter only when a non-empty token exists. The contract's success
 * callbacks parse each JSON reply as a BaseResultEntity and choose between a success dialog, a
 * session-expired dialog that leads to the main activity, and a generic failure prompt.
 */
package com.example.electronicsports.activity;

import android.os.Build;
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
import com.example.electronicsports.contract.ProfileSettingBindEmailContract;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.ProfileSettingBindEmailPresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 綁定信箱功能頁
 */
public class E_ProfileSettingBindEmailActivity extends BaseActivity<ProfileSettingBindEmailPresenter> implements ProfileSettingBindEmailContract.View {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.etBindEmail)
    EditText etBindEmail;

    @BindView(R.id.etBindEmailVerificationCode)
    EditText etBindEmailVerificationCode;

    @BindView(R.id.rlLeftIcon)
    RelativeLayout rlLeftIcon;

    @BindView(R.id.tvEmailObtain)
    TextView tvEmailObtain;

    @BindView(R.id.rlBindEmailVerification)
    RelativeLayout rlBindEmailVerification;

    /**
     * Holds the result of Utils.getLoginInfo, which may be null when no login is stored; in that
     * case token keeps its empty default.
     */
    private UserInfoEntity login;
    /**
     * Starts empty so that, when no login info is found, the length checks in the click handler
     * skip every request instead of sending one without a token.
     */
    String token = "";
    /**
     * One Gson instance is shared by both reply callbacks to parse the server JSON.
     */
    private Gson gson = new GsonBuilder().create();
    /**
     * Set to true in init when the screen opens without an email address to show.
     */
    private boolean isUnBindEmail = false;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_setting_bind_email;
    }

    @Override
    protected void init() {
        // Gives the presenter this Activity both as its contract view and as its Activity; this
        // must happen before any click can call mPresenter.
        mPresenter.setVAndActivity(this, this);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.bindEmailTitle));

        //取得輸入的email資訊
        String mail = getIntent().getStringExtra("mail");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string the same, so both
        // leave the field editable for a new address.
        if(TextUtils.isEmpty(mail)) {
            isUnBindEmail = true;
            etBindEmail.setEnabled(true);
        } else {
            etBindEmail.setText(mail);
            etBindEmail.setEnabled(false);
        }

        //取得登入資訊
        login = Utils.getLoginInfo(getApplication());

        // With no login info the token stays empty, so both the obtain-code button and the verify
        // button do nothing when tapped.
        if(login != null)
            token = login.getToken();

        //OnClick
        RxView.setOnClickListeners(new RxView.Action1<View>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // A single listener serves the three views passed at the end of
                // setOnClickListeners, so it tells them apart by view id.
                switch (v.getId()) {

                    //返回
                    case R.id.rlLeftIcon:
                        E_ProfileSettingBindEmailActivity.this.finish();
                        break;

                    //取得驗證碼按鈕
                    case R.id.tvEmailObtain:

                        // Only asks for a code when a token exists; without one the tap is ignored
                        // silently, with no message.
                        if(token.length() > 0) {
                            //隱藏鍵盤
                            Utils.hideKeyboard(v);

                            //取得驗證碼
                            mPresenter.getVerificationCode(token);
                        }
                        break;

                    //信箱驗證
                    case R.id.rlBindEmailVerification:
                        // An empty code shows a Snackbar anchored to the code field. Any non-empty
                        // text is sent to the presenter unchanged, with no length or digit check.
                        if(token.length() > 0) {
                            //隱藏鍵盤
                            Utils.hideKeyboard(v);

                            //輸入的驗證碼
                            String eMailCode = etBindEmailVerificationCode.getText().toString();

                            //檢查驗證碼
                            if(eMailCode.length() == 0) {
                                String errMsg = getResources().getString(R.string.accountEmailVerificationEmpty);
                                Snackbar.make(etBindEmailVerificationCode,errMsg,Snackbar.LENGTH_LONG).show();
                            } else {
                                mPresenter.performEMailVerification(token, eMailCode);
                            }
                        }
                        break;
                }
            }
        },rlLeftIcon, tvEmailObtain, rlBindEmailVerification);
    }

    /**Logout*/
    public void logout() {
        // Sends a logout request that carries the current token through the shared HttpManager
        // singleton; the empty string is passed as the second argument unchanged.
        HttpManager.getInstance().doHttpDealString(new LogoutApi(
                "LogoutApi",token,null,this),"");
    }

    /**取得驗證碼 成功*/
    @Override
    public void getVerificationCodeSuc(String data) {
        // Any exception thrown here is caught below and shows the generic system-issue prompt.
        // This includes malformed JSON, a null reply (Gson returns null, so getCode throws), or
        // data that is not a String.
        try {
            Type type = new TypeToken<BaseResultEntity>() {}.getType();
            BaseResultEntity resultEntity = gson.fromJson(data, type);

            //code等於0，驗證成功
            if(resultEntity.getCode() == 0) {
                // With code 0 the reply's data field becomes the dialog message. For example,
                // {"code":0,"data":"sent"} shows "sent". The cast makes non-string data fall into
                // the catch block.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        (String) resultEntity.getData(),
                        getResources().getString(R.string.btnConfirm));
            } else {
                //code等於12002,12004，Session逾時
                if (resultEntity.getCode() == 12004 || resultEntity.getCode() == 12002) {
                    // Either of the two listed codes opens a dialog that leads back to the main
                    // activity and uses the application context along with this Activity.
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                            getApplication(),
                            this,getResources().getString(
                                    R.string.msg_system_notice),
                            getResources().getString(R.string.msg_session_out),
                            getResources().getString(R.string.btnConfirm));
                } else { //其餘失敗訊息
                    // Any other non-zero code shows the server's own message text in the failure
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

    /**取得驗證碼 失敗*/
    @Override
    public void getVerificationCodeFail() {}

    /**信箱驗證 成功*/
    @Override
    public void performEMailVerificationSuc(String data) {
        // Routes the verification reply exactly as getVerificationCodeSuc routes its reply: code 0
        // shows the data string, the two listed codes open the return-to-main dialog, other codes
        // show the server message, and exceptions show the generic prompt.
        try {
            Type type = new TypeToken<BaseResultEntity>() {}.getType();
            BaseResultEntity resultEntity = gson.fromJson(data, type);

            //code等於0，驗證成功
            if(resultEntity.getCode() == 0) {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        (String) resultEntity.getData(),
                        getResources().getString(R.string.btnConfirm));

            } else {
                //code等於12002,12004，Session逾時
                if (resultEntity.getCode() == 12004 || resultEntity.getCode() == 12002) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                            getApplication(),
                            this,getResources().getString(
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

    /**信箱驗證 失敗*/
    @Override
    public void performEMailVerificationFail() {}

}
