/*
 * Lets a logged-in user complete real name, birthday and phone number, request an SMS verification
 * code, and submit the profile. init() prefills and locks any field already present in the saved
 * personal info. The send-code click calls the presenter's getPhoneCode, and sendCodeSuccess
 * stores the returned codeId in paramsMap and starts a 30-second resend countdown. The submit
 * click adds the token and field values to that same paramsMap and calls submitPersonalInfo, and
 * submitSuccess writes the values back to the saved personal info. A codeId therefore reaches the
 * submit request only if a code was sent earlier while this activity was alive.
 */
package com.example.electronicsports.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.ProfileSettingBindRealNameContract;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.UserInfoHavePhoneEntity;
import com.example.electronicsports.presenter.ProfileSettingBindRealNamePresent;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class E_ProfileSettingBindRealNameActivity extends BaseActivity<ProfileSettingBindRealNamePresent> implements ProfileSettingBindRealNameContract.View{

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rlLeftIcon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.tvUpdateUserInfoRealNameTitle)
    TextView tvUpdateUserInfoRealNameTitle;
    @BindView(R.id.tvUpdateUserInfoBirthTitle)
    TextView tvUpdateUserInfoBirthTitle;
    @BindView(R.id.tvUpdateUserInfoPhoneTitle)
    TextView tvUpdateUserInfoPhoneTitle;
    @BindView(R.id.tvUpdateUserInfoCodeTitle)
    TextView tvUpdateUserInfoCodeTitle;
    @BindView(R.id.tvUpdateUserInfoSendCode)
    TextView tvUpdateUserInfoSendCode;
    @BindView(R.id.tvUpdateUserInfoRealNameET)
    EditText tvUpdateUserInfoRealNameET;
    @BindView(R.id.tvUpdateUserInfoBirthET)
    EditText tvUpdateUserInfoBirthET;
    @BindView(R.id.tvUpdateUserInfoPhoneET)
    EditText tvUpdateUserInfoPhoneET;
    @BindView(R.id.tvUpdateUserInfoCodeET)
    EditText tvUpdateUserInfoCodeET;

    /**
     * Replaced in init() by Utils.getLoginInfo, which may yield null; both click branches check
     * for null before using the token.
     */
    private UserInfoEntity login = new UserInfoEntity();
    /**
     * Null when nothing is saved; it decides which fields are locked, whether the birthday picker
     * opens, and is created on first successful submit.
     */
    private UserInfoHavePhoneEntity personalInfo = null;
    /**
     * The resend countdown currently running, replaced on each successful send and cancelled in
     * onDestroy so it cannot touch views afterwards.
     */
    private CountDownTimer countDownTimer;
    private Gson gson        = new Gson();
    /**
     * One request body shared by both flows: sendCodeSuccess puts codeId, the submit click puts
     * the remaining keys, and repeated submits overwrite keys in place.
     */
    private Map<String, String> paramsMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewResId() {
        return R.layout.activity_e__profile_setting_bind_real_name;
    }

    @Override
    protected void init() {
        // Must run before any click reaches mPresenter, since both click branches call into it.
        mPresenter.setVAndActivity(this,this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(("完善个人资料"));
        login = Utils.getLoginInfo(getApplication());
        // Each title is built from HTML: the white label followed by an asterisk in a second
        // color, marking the field as required.
        tvUpdateUserInfoRealNameTitle.setText(Html.fromHtml("<font color='#FFFFFF' " + "size='12px" + "'>" + "姓名" + "</font>"
                + "<font color='#cc1030" + "' size='12px" + "'>*" + "</font>"));
        tvUpdateUserInfoBirthTitle.setText(Html.fromHtml("<font color='#FFFFFF' " + "size='12px" + "'>" + "生日" + "</font>"
                + "<font color='#cc1030" + "' size='12px" + "'>*" + "</font>"));
        tvUpdateUserInfoPhoneTitle.setText(Html.fromHtml("<font color='#FFFFFF' " + "size='12px" + "'>" + "手机号码" + "</font>"
                + "<font color='#cc1030" + "' size='12px" + "'>*" + "</font>"));
        tvUpdateUserInfoCodeTitle.setText(Html.fromHtml("<font color='#FFFFFF' " + "size='12px" + "'>" + "验证码" + "</font>"
                + "<font color='#cc1030" + "' size='12px" + "'>*" + "</font>"));

        personalInfo = PrefUtils.getInstance(this).getPersonalInfo();
        if (personalInfo!=null){
            // The name is shown if either part exists, last name first, e.g. last "Li" and first
            // "Wei" give "LiWei"; an absent part becomes "" rather than "null".
            if (!TextUtils.isEmpty(personalInfo.getFirstName()) || !TextUtils.isEmpty(personalInfo.getLastName())) {
                String LastName = TextUtils.isEmpty(personalInfo.getLastName()) ? "" : personalInfo.getLastName();
                String FirstName = TextUtils.isEmpty(personalInfo.getFirstName()) ? "" : personalInfo.getFirstName();
                tvUpdateUserInfoRealNameET.setText(LastName + FirstName);
                tvUpdateUserInfoRealNameET.setEnabled(false);
            }
            // Prefilled fields are disabled; submitSuccess later reads the name field's enabled
            // state to tell prefilled from typed input.
            if (!TextUtils.isEmpty(personalInfo.getBirthday())) {
                tvUpdateUserInfoBirthET.setEnabled(false);
                tvUpdateUserInfoBirthET.setText(personalInfo.getBirthday());
            }
            if (!TextUtils.isEmpty(personalInfo.getTelephone())){
                tvUpdateUserInfoPhoneET.setEnabled(false);
                tvUpdateUserInfoPhoneET.setText(personalInfo.getTelephone());
            }
        }

        tvUpdateUserInfoBirthET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when no birthday is stored, so a locked birthday cannot be
                // changed through it.
                if (personalInfo == null || TextUtils.isEmpty(personalInfo.getBirthday())){
                    TimePickerView pvTimer = new TimePickerBuilder(E_ProfileSettingBindRealNameActivity.this, new OnTimeSelectListener() {
                        public void onTimeSelect(Date date, View v) {
                            // The chosen date is written as yyyy-MM-dd, e.g. "1995-03-07", which
                            // is exactly the birthday string later sent and saved.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String time = sdf.format(date);
                            tvUpdateUserInfoBirthET.setText(time);
                        }
                    }).build();
                    pvTimer.show();
                }
            }
        });
    }

    /**
     * Parses the raw JSON reply of the send-code request; only code 0 counts as success.
     */
    @Override
    public void sendCodeSuccess(String result) {
        try {
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(result, type);
            if (baseResultEntity.getCode() == 0) {
                // Because the TypeToken has no type argument, data arrives as a generic Map; a
                // missing data object or a non-string codeId throws and lands in the catch branch.
                Map dataMap = (Map) baseResultEntity.getData();
                String codeId = (String) dataMap.get("codeId");
                paramsMap.put("codeId", codeId);
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_verification_success), getResources().getString(R.string.btnConfirm));
                // Cancelling first keeps two countdowns from writing to the same button after a
                // second successful send.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts down 30000 ms in 1000 ms steps, disabling the button and showing whole
                // seconds left, e.g. 15400 ms shows "15 S"; onFinish re-enables it with its normal
                // label.
                countDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tvUpdateUserInfoSendCode.setEnabled(false);
                        tvUpdateUserInfoSendCode.setText(millisUntilFinished / 1000 + " S");
                    }
                    public void onFinish() {
                        tvUpdateUserInfoSendCode.setEnabled(true);
                        tvUpdateUserInfoSendCode.setText(getResources().getString(R.string.btnObtain));
                    }
                }.start();
            } else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        }catch (Exception err) {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void submitSuccess(String result) {
        try {
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(result, type);
            if (baseResultEntity.getCode() == 0) {
                // A first-time user has no saved record, so one is created before the fields are
                // copied in.
                if (personalInfo == null) {
                    personalInfo = new UserInfoHavePhoneEntity();
                }
                // The name is copied only if the field was editable, i.e. not prefilled; the whole
                // typed name goes into lastName and firstName is left as it was.
                if (tvUpdateUserInfoRealNameET.isEnabled()) {
                    personalInfo.setLastName(tvUpdateUserInfoRealNameET.getText().toString());
                }
                personalInfo.setBirthday(tvUpdateUserInfoBirthET.getText().toString());
                personalInfo.setTelephone(tvUpdateUserInfoPhoneET.getText().toString());
                // Phone validation state 2 is stored with the typed values, the entity is
                // persisted, and the dialog shown next closes this activity.
                personalInfo.setPhoneValidate(2);
                PrefUtils.savePersonalInfo(getApplication(), personalInfo);
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this, "温馨提示", "更新成功", "确定");
            } else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        }catch (Exception err) {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void submitFail() {

    }

    @Override
    public void sendCodeFail() {

    }
    @OnClick({R.id.rlLeftIcon,R.id.rlBindRealNameVerification,R.id.tvUpdateUserInfoSendCode})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.tvUpdateUserInfoSendCode:
                // An empty phone shows a Snackbar; with a phone but a null login the click
                // silently does nothing.
                if (TextUtils.isEmpty(tvUpdateUserInfoPhoneET.getText().toString())){
                    Snackbar.make(tvUpdateUserInfoPhoneET,"手机号不能为空",Snackbar.LENGTH_LONG).show();
                }else {
                    if (login != null) {
                        mPresenter.getPhoneCode(login.getToken(), tvUpdateUserInfoPhoneET.getText().toString());
                    }
                }
                break;
            case R.id.rlBindRealNameVerification:
                // Checks run in the order name, birthday, phone, code; the first empty field gets
                // a Snackbar anchored on it and nothing is sent.
                if (TextUtils.isEmpty(tvUpdateUserInfoRealNameET.getText().toString())){
                    Snackbar.make(tvUpdateUserInfoRealNameET,"请输入真实姓名",Snackbar.LENGTH_LONG).show();
                }
                else if (TextUtils.isEmpty(tvUpdateUserInfoBirthET.getText().toString())){
                    Snackbar.make(tvUpdateUserInfoBirthET,"请选择生日",Snackbar.LENGTH_LONG).show();
                }
                else if (TextUtils.isEmpty(tvUpdateUserInfoPhoneET.getText().toString())){
                    Snackbar.make(tvUpdateUserInfoPhoneET,"手机号不能为空",Snackbar.LENGTH_LONG).show();
                }
                else if (TextUtils.isEmpty(tvUpdateUserInfoCodeET.getText().toString())){
                    Snackbar.make(tvUpdateUserInfoCodeET,"请输入手机验证码",Snackbar.LENGTH_LONG).show();
                }else if (login != null) {
                    // codeId from an earlier send stays in the map, so it travels with these five
                    // values.
                    paramsMap.put("token", login.getToken());
                    paramsMap.put("realName", tvUpdateUserInfoRealNameET.getText().toString());
                    paramsMap.put("birthday", tvUpdateUserInfoBirthET.getText().toString());
                    paramsMap.put("phone", tvUpdateUserInfoPhoneET.getText().toString());
                    paramsMap.put("code", tvUpdateUserInfoCodeET.getText().toString());
                    mPresenter.submitPersonalInfo(paramsMap);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from updating a destroyed view; the field is nulled
        // so it isn't cancelled twice.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
