/*
 * Shows the signed-in user's profile settings and opens the screens that edit them. init() wires
 * the presenter and reads the stored login to get a token. onResume() asks the presenter for user
 * info with that token, and the reply arrives in getUserInfoSuc as raw JSON. That reply is parsed
 * into userInfoHavePhoneEntity, cached through PrefUtils and shown in the name, phone and email
 * rows. onClick reads the same field to decide which screen a tapped row opens.
 */
package com.example.electronicsports.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.ProfileSettingContract;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.UserInfoHavePhoneEntity;
import com.example.electronicsports.presenter.ProfileSettingPresenter;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class E_ProfileSettingActivity extends BaseActivity<ProfileSettingPresenter> implements ProfileSettingContract.View {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvProfileSettingName)
    TextView tvProfileSettingName;
    @BindView(R.id.tvProfileSettingBindPhone)
    TextView tvProfileSettingBindPhone;
    @BindView(R.id.tvProfileSettingBindEmail)
    TextView tvProfileSettingBindEmail;
    /**
     * Stays null until a reply has been parsed; onClick treats null as data not yet loaded.
     */
    private UserInfoHavePhoneEntity userInfoHavePhoneEntity;
    /**
     * Replaced in init() by the stored login, which may be null; onResume() checks it before
     * requesting.
     */
    UserInfoEntity login = new UserInfoEntity();
    /**
     * Remains empty when no stored login exists, and in that case no request is made.
     */
    String token = "";

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_setting;
    }

    @Override
    public void getUserInfoFail() {

    }

    @Override
    protected void init() {
        // Hands this activity to the presenter as both view and activity before any request is
        // made through it.
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.profileTitle));

        login = Utils.getLoginInfo(getApplication());
        if (login != null)
            token = login.getToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so edits made on the screens opened from onClick
        // show up when the user comes back.
        if (login != null)
            mPresenter.getUserInfo(token);
    }

    private Gson gson = new GsonBuilder().create();

    @Override
    public void getUserInfoSuc(String result) {
        try {
            // An anonymous TypeToken subclass keeps the generic argument, so Gson builds the
            // nested data as UserInfoHavePhoneEntity instead of a plain map.
            Type baseEntityType = new TypeToken<BaseResultEntity<UserInfoHavePhoneEntity>>() {
            }.getType();
            BaseResultEntity resultEntity = gson.fromJson(result, baseEntityType);
            userInfoHavePhoneEntity = (UserInfoHavePhoneEntity) resultEntity.getData();

            //缓存用户个人信息
            PrefUtils.savePersonalInfo(getApplication(), userInfoHavePhoneEntity);

            if (userInfoHavePhoneEntity != null) {
                // Last name comes first with no separator, and a null or empty part adds nothing:
                // last Li and first Ming show LiMing, and first Ming alone shows Ming.
                tvProfileSettingName.setText(
                        (TextUtils.isEmpty(userInfoHavePhoneEntity.getLastName()) ? "" : userInfoHavePhoneEntity.getLastName())
                                + (TextUtils.isEmpty(userInfoHavePhoneEntity.getFirstName()) ? "" : userInfoHavePhoneEntity.getFirstName()));
            }
            // On code 0 the phone row changes only when a phone exists and the email row only when
            // the mail is verified; otherwise both rows keep their current text.
            if (resultEntity.getCode() == 0) {
                if (!TextUtils.isEmpty(userInfoHavePhoneEntity.getTelephone())) {
                    // The format string gets a label and a value, and the result is parsed as HTML
                    // before display.
                    tvProfileSettingBindPhone.setText(Html.fromHtml(String.format(getResources().getString(R.string.PhoneAndMailtext), "绑定手机:", userInfoHavePhoneEntity.getTelephone())));
                }
                if (userInfoHavePhoneEntity.getMailValidate() == 2) {
                    tvProfileSettingBindEmail.setText(Html.fromHtml(String.format(getResources().getString(R.string.PhoneAndMailtext), "绑定邮箱:", userInfoHavePhoneEntity.getMailbox())));
                }
            } else if (resultEntity.getCode() == 12004 || resultEntity.getCode() == 12002) {//Token过期处理
                // Token-expired replies open a notice dialog through PromptAlertDialogKit instead
                // of the generic failure prompt.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),
                        this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));

            } else {
                // Any other code shows the server's own message in the failure prompt.
                Utils.presenterKitFail(E_ProfileSettingActivity.this, getResources().getString(R.string.msg_system_notice),
                        resultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }

        } catch (Exception e) {
            // Malformed JSON or any other exception while parsing or filling the rows ends here
            // with a fixed system-issue message instead of the server's text.
            LogUtils.e("Exception", e.getMessage());
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }


    @OnClick({R.id.rlLeftIcon, R.id.rlProfileSettingProfileName, R.id.rlProfileSettingBindPhone
            , R.id.rlProfileSettingBindEmail, R.id.rlProfileSettingBankCard, R.id.rlProfileSettingEditPassword})
    @Optional
    public void onClick(View v) {
        // This early return blocks every action except the top-left back until user info has loaded.
        if (userInfoHavePhoneEntity == null && v.getId() != R.id.rlLeftIcon){
            return;//infoEntity为空 说明未请求到数据的时候 不让点击跳转
        }
        switch (v.getId()) {
            case R.id.rlLeftIcon://左上导航返回
                finish();
                break;
            case R.id.rlProfileSettingProfileName://个人资料 名
            case R.id.rlProfileSettingBindPhone://绑定手机
                // The real-name screen opens only while both name parts are empty or the phone is
                // empty; once a name and a phone are set, taps on either row do nothing.
                if ((TextUtils.isEmpty(userInfoHavePhoneEntity.getFirstName()) && TextUtils.isEmpty(userInfoHavePhoneEntity.getLastName())) || TextUtils.isEmpty(userInfoHavePhoneEntity.getTelephone())) {
                    Intent intent = new Intent(this, E_ProfileSettingBindRealNameActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlProfileSettingBindEmail://绑定邮箱
                if (userInfoHavePhoneEntity.getMailValidate() != 2) {//邮件验证状态	1未认证 2已认证
                    Intent intent = new Intent(this, E_ProfileSettingBindEmailActivity.class);
                    String mail=userInfoHavePhoneEntity.getMailbox();
                    // The current mailbox is passed along under the key mail.
                    intent.putExtra("mail",mail);//绑定邮箱
                    startActivity(intent);
                }
                break;
            case R.id.rlProfileSettingBankCard:// 银行卡
                // The bank card and password rows open their screens with no check on the loaded
                // data.
                Intent intent = new Intent(this, E_ProfileSettingBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.rlProfileSettingEditPassword:// 修改密码
                Intent editIntent = new Intent(this, E_ProfileSettingChangePasswordActivity.class);
                startActivity(editIntent);
                break;
        }
    }

}
