/*
 * Collects the old, new and confirmation passwords and hands them, with the stored session token,
 * to the presenter, which checks and submits them. The presenter's replies come back through
 * handleMessage. The token is read once in initData, so initData must run before any submit click;
 * with no stored login the token stays empty and submit does nothing. A reply of 21 starts a
 * logout with the same token, and -1 shows a generic system-issue dialog.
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

import com.example.basecomponent.utils.ToastUtil;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ProfileChangePasswordPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Changes the login password (old, new, confirm). On success (code 21) the session is logged out
 * and the user logs in again with the new password.
 */
public class ProfileChangePasswordActivity extends SwipeBackBaseActivity<ProfileChangePasswordPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    /**
     * Placeholder until initData replaces it with the stored login, which may be null.
     */
    LoginInfo login = new LoginInfo();
    /**
     * Starts empty, so the submit guard blocks every send until initData finds a stored login.
     */
    String token = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profile_change_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Skipped when no presenter was created, which leaves the top bar unstyled.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
        }
        // Reads the saved login from preferences; the result can be null when nobody is logged in.
        login = PrefUtils.getInstance(this).getLoginInfo();
        if (login != null) {
            token = login.getToken();
        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlChangePasswordSubmit})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlChangePasswordSubmit:
                // The keyboard is hidden even when the guard below blocks the send.
                Utils.hideKeyboard(this);
                // With no presenter or an empty token the click is silently dropped, and no
                // message tells the user why.
                if (mPresenter != null && token.length() > 0) {
                    // The presenter sends its last argument as the request's token.
                    mPresenter.inputChecking(PresenterKit.obtainMessage(this),
                            etOldPassword.getText().toString(),
                            etNewPassword.getText().toString(),
                            etConfirmPassword.getText().toString(),
                            token);
                }
                break;
        }
    }

    @Nullable
    @Override
    public ProfileChangePasswordPresenter obtainPresenter() {
        // The presenter receives this view so it can post Message objects back to handleMessage.
        return new ProfileChangePasswordPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Dispatches on the code the presenter set in the reply.
        switch (message.what) {
            case 21://修改成功，重新登录
                ToastUtil.initToast(this, "修改密码成功，请重新登录");
                // The same token that authorised the password change is used to end the session;
                // the toast is queued first so it shows during the logout.
                mPresenter.logout(PresenterKit.obtainMessage(this), token);
                break;
            case -1:
                // Any failure reported as -1 gets the same generic notice dialog, with only a
                // negative button.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            // Other codes, including whatever the logout reply carries, are ignored here.
            default:
                break;
        }
    }
}
