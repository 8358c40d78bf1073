/*
 * Runs the e-mail or phone verification flow for the signed-in member: it requests a code and then
 * submits the code typed by the member. initData reads the verification type from the starting
 * intent's "value" extra and, when a type and a stored login exist, keeps the login token and lets
 * the presenter set up the top bar for that type. onClick sends both requests through the
 * presenter with the token and type, and the presenter's outcomes come back to handleMessage,
 * which shows a matching notice dialog for each known code.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ProfileVerificationPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ProfileVerificationActivity extends SwipeBackBaseActivity<ProfileVerificationPresenter> implements IView {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvVerify)
    TextView tvVerify;
    @BindView(R.id.etVerification)
    EditText etVerification;

    /**
     * Starts at -1 to mean no type was received; 0 and 1 come from ProfileMyAccountActivity's
     * e-mail and phone rows.
     */
    int verificationType = -1;

    LoginInfo login = new LoginInfo();
    /**
     * Stays the empty string unless initData finds both a type and a login, and onClick sends
     * nothing while it is empty.
     */
    String token = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without "value" still give type
            // 0, while having no extras at all keeps -1.
            verificationType = b.getInt("value");
        }

        // With type -1 the login is never read, the token stays empty and the top bar is not
        // configured, which leaves both buttons inert.
        if (mPresenter != null && verificationType != -1) {
            login = mPresenter.getLoginInfo();

            if (login != null) {
                token = login.getToken();

                if (mPresenter != null) {
                    mPresenter.setupTopBar(ivLeftIcon, tvMiddleText, tvVerify, verificationType);
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profile_verification; //配置 layout
    }

    @Nullable
    @Override
    public ProfileVerificationPresenter obtainPresenter() {
        return new ProfileVerificationPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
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

        // Every outcome only shows a dialog; the screen stays open and the entered code is kept,
        // so the member can try again or leave.
        switch (msg.what) {

            // verification code requested
            case 46:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(ProfileVerificationActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.submitSuccess),
                        getResources().getString(R.string.confirm));
                break;

            // server-provided notice text
            case 44:
                // The body is the text carried by the message rather than a local string resource.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(ProfileVerificationActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        msg.str,
                        getResources().getString(R.string.confirm));
                break;

            // e-mail verified
            case 45:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(ProfileVerificationActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_email_verification_success),
                        getResources().getString(R.string.confirm));
                break;

            // phone verified
            case 47:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(ProfileVerificationActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_phone_verification_success),
                        getResources().getString(R.string.confirm));
                break;

            // system error
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(ProfileVerificationActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;

            default:
                break;
        }
    }


    @Optional
    @OnClick({R.id.rlLeftIcon, R.id.rlRequestVerification, R.id.rlVerify})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlRequestVerification:
                // The keyboard is hidden before the request so it does not cover the notice dialog
                // that follows.
                Utils.hideKeyboard(this);
                if (mPresenter != null && token.length() > 0) {
                    mPresenter.requestVerificationCode(PresenterKit.obtainMessage(this), token, verificationType);
                }
                break;

            case R.id.rlVerify:
                Utils.hideKeyboard(this);
                if (mPresenter != null && token.length() > 0) {
                    // The typed code is sent as entered, even if empty; any checking of it happens
                    // in the presenter or on the server.
                    mPresenter.submitVerificationCode(PresenterKit.obtainMessage(this), token, etVerification.getText().toString(), verificationType);
                }
                break;

            case R.id.rlLeftIcon:
                finish();
                break;

            default:
                break;
        }
    }
}
