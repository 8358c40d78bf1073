/*
 * Lets a logged-in user change their password. init() reads the token from saved login info. The
 * submit click validates the three fields in a fixed order and then passes uppercased MD5 hashes
 * of the trimmed old and new passwords, the raw confirmation text and the token to the presenter's
 * performChangePassword. The presenter reports back through performChangePasswordSuc with raw
 * JSON. logout() sends a LogoutApi request with the same token through HttpManager.
 */
package com.example.electronicsports.activity;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.LogoutApi;
import com.example.electronicsports.contract.ProfileSettingChangePasswordContract;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.ProfileSettingChangePasswordPresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.example.electronicsports.utils.ValidatorKit;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class E_ProfileSettingChangePasswordActivity extends BaseActivity<ProfileSettingChangePasswordPresenter> implements ProfileSettingChangePasswordContract.View {

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.etOriginalPassword)
    EditText etOriginalPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    /**
     * token stays "" when no login is saved, and the submit branch checks its length, so without a
     * login the click does nothing.
     */
    UserInfoEntity login = new UserInfoEntity();
    String token = "";
    private Gson gson = new GsonBuilder().create();


    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_setting_change_password;
    }

    @Override
    protected void init() {
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.changePasswordTitle));
        login = Utils.getLoginInfo(getApplication());
        if (login != null){
            token = login.getToken();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rlLeftIcon,R.id.rlChangePassword})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlChangePassword:
                // With an empty token the whole branch is skipped: no keyboard hiding and no
                // message.
                if (token.length() > 0) {
                    Utils.hideKeyboard(view);
                    // Order matters: old empty, new empty, whitespace, ValidatorKit.isPassword,
                    // length 6–11, confirmation empty, mismatch; only the first failure is shown,
                    // e.g. a 12-character new password that passes the earlier checks gets the
                    // 6–11 message.
                    if (etOriginalPassword.getText().toString().length() == 0) {
                        Snackbar.make(view, getResources().getString(R.string.changePasswordEmptyOldPassword), Snackbar.LENGTH_LONG).show();
                    } else if (etNewPassword.getText().length() == 0) {
                        Snackbar.make(view, getResources().getString(R.string.changePasswordEmptyNewPassword), Snackbar.LENGTH_LONG).show();
                    }else if (!ValidatorKit.hasNoWhitespace(etNewPassword.getText().toString())){
                        Snackbar.make(view, getResources().getString(R.string.changePasswordNewPasswordNoSpace), Snackbar.LENGTH_LONG).show();
                    }else if (!ValidatorKit.isPassword(etNewPassword.getText().toString())){
                        Snackbar.make(view, getResources().getString(R.string.changePasswordNewPasswordAlphaNumeric), Snackbar.LENGTH_LONG).show();
                    } else if (etNewPassword.getText().toString().length() < 6) {
                        Snackbar.make(view, getResources().getString(R.string.changePasswordMin6Max11), Snackbar.LENGTH_LONG).show();
                    } else if (etNewPassword.getText().toString().length() > 11) {
                        Snackbar.make(view, getResources().getString(R.string.changePasswordMin6Max11), Snackbar.LENGTH_LONG).show();
                    } else if (etConfirmPassword.getText().toString().length() == 0) {
                        Snackbar.make(view, getResources().getString(R.string.changePasswordConfirmPasswordEmpty), Snackbar.LENGTH_LONG).show();
                    } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                        Snackbar.make(view, getResources().getString(R.string.changePasswordNoMatch), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Old and new passwords are trimmed, hashed and uppercased; the
                        // confirmation is sent as typed, without trimming or hashing.
                        mPresenter.performChangePassword(Utils.md5(etOriginalPassword.getText().toString().trim()).toUpperCase(), Utils.md5(etNewPassword.getText().toString().trim()).toUpperCase(), etConfirmPassword.getText().toString(), token);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds a LogoutApi with the stored token and this activity, and hands it to the shared
     * HttpManager as a string request.
     */
    public void logout() {
        LogoutApi api = new LogoutApi("LogoutApi", token, null, this);
        HttpManager.getInstance().doHttpDealString(api, "");
    }
    /**
     * Code 0 shows a success dialog and leaves the activity open; 12004 and 12002 get the
     * session-out dialog; other codes show the server message; parse errors are logged and shown
     * as a generic system issue.
     */
    @Override
    public void performChangePasswordSuc(String data) {
        try {
            BaseResultEntity baseResultEntity = gson.fromJson(data, BaseResultEntity.class);
            if (baseResultEntity.getCode() == 0) {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_change_password_success), getResources().getString(R.string.btnConfirm));
            } else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        }catch (Exception err) {
            LogUtils.e("Exception", err.getMessage());
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }

    }
    @Override
    public void performChangePasswordFail() {

    }
}
