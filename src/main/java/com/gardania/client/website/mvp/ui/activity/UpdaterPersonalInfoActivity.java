/*
 * Shows a form for real name, birthday, phone number and SMS code, prefilled and locked from the
 * cached profile, and submits it through UpdatePersonalInfoPresenter. initData fills the fields
 * from PrefUtils, and onClick validates the input and asks the presenter either to send a code or
 * to submit. The presenter answers through handleMessage. A code-send reply stores codeId in
 * paramsMap and starts a 30-second resend countdown. A submit reply writes the entered values back
 * to the cached profile and shows a confirmation dialog. paramsMap is shared by both replies and
 * the submit click, so codeId is sent only if a code-send reply arrived before the submit.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;
import com.gardania.client.website.mvp.presenter.UpdatePersonalInfoPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/*
 * 完善个人信息
 * */
public class UpdaterPersonalInfoActivity extends SwipeBackBaseActivity<UpdatePersonalInfoPresenter> implements IView {
    /**
     * The title labels below get their text, with a required-field asterisk, in initData. The
     * binding class assigns all these view fields and nulls them on unbind.
     */
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.realNameTitleTV)
    TextView realNameTitleTV;

    @BindView(R.id.birtyDayTitleTV)
    TextView birtyDayTitleTV;

    @BindView(R.id.phoneTitleTV)
    TextView phoneTitleTV;

    @BindView(R.id.codeTitleTV)
    TextView codeTitleTV;


    /**
     * Send-code button; it also shows the countdown and is disabled while the countdown runs.
     */
    @BindView(R.id.sendCodeTV)
    TextView sendCodeTV;

    //真实姓名
    @BindView(R.id.realNameET)
    EditText realNameET;
    //出生日期
    @BindView(R.id.birtyDayET)
    EditText birtyDayET;
    //手机号码
    @BindView(R.id.phoneET)
    EditText phoneET;
    //验证码
    @BindView(R.id.codeET)
    EditText codeET;

    /**
     * Only one resend countdown exists at a time: handleMessage cancels the previous one before
     * replacing it, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Cached profile. When it is null, no field is prefilled or locked, and the 106 reply creates
     * a new profile.
     */
    private UserProfile userProfile = null;
    LoginInfo userInfo = new LoginInfo();//用户信息

    /**
     * Request parameters built up across calls: codeId comes from a code-send reply and the rest
     * from each submit click. Entries persist between submits, and later puts overwrite the same
     * keys.
     */
    Map<String, String> paramsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvMiddleText.setText("完善个人资料");
        // Each title is rendered from HTML as the label text followed by an asterisk in a second
        // color, marking the field as required.
        realNameTitleTV.setText(Html.fromHtml("<font color='#FFFFFF' size='12px'>姓名</font><font color='#cc1030' size='12px'>*</font>"));
        birtyDayTitleTV.setText(Html.fromHtml("<font color='#FFFFFF' size='12px'>生日</font><font color='#cc1030' size='12px'>*</font>"));
        phoneTitleTV.setText(Html.fromHtml("<font color='#FFFFFF' size='12px'>手机号码</font><font color='#cc1030' size='12px'>*</font>"));
        codeTitleTV.setText(Html.fromHtml("<font color='#FFFFFF' size='12px'>验证码</font><font color='#cc1030' size='12px'>*</font>"));
        // Token source for both presenter calls; if this is null, onClick sends nothing.
        userInfo = PrefUtils.getInstance(this).getLoginInfo();//用户信息

        userProfile = PrefUtils.getInstance(this).getUserPersonalInfo();

        if (userProfile != null) {
            // Name parts are joined last-then-first with no separator, so lastName "Li" and
            // firstName "Wei" show as "LiWei". The field is then locked, so the stored name cannot
            // be edited here.
            if (!TextUtils.isEmpty(userProfile.getFirstName()) || !TextUtils.isEmpty(userProfile.getLastName())) {
                String lastName = TextUtils.isEmpty(userProfile.getLastName()) ? "" : userProfile.getLastName();
                String firstName = TextUtils.isEmpty(userProfile.getFirstName()) ? "" : userProfile.getFirstName();
                realNameET.setText(lastName + firstName);
                realNameET.setEnabled(false);
            }

            // Each prefilled field is disabled. A disabled birthday field does not dispatch
            // clicks, so the date picker cannot replace a stored birthday.
            if (!TextUtils.isEmpty(userProfile.getBirthday())) {
                birtyDayET.setEnabled(false);
                birtyDayET.setText(userProfile.getBirthday());
            }

            if (!TextUtils.isEmpty(userProfile.getTelephone())) {
                phoneET.setEnabled(false);
                phoneET.setText(userProfile.getTelephone());
            }
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_updater_personal_info;
    }


    @Nullable
    @Override
    public UpdatePersonalInfoPresenter obtainPresenter() {
        return new UpdatePersonalInfoPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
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
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Presenter replies are told apart by what: 105 carries a codeId in str, and 106 carries
        // no payload used here.
        switch (message.what) {
            case 105:
                String codeId = message.str;
                paramsMap.put("codeId", codeId);
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(UpdaterPersonalInfoActivity.this, getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_email_verification_success), getResources().getString(R.string.confirm));

                // Cancelling first keeps a second 105 reply from leaving two timers writing to the
                // same button.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A 30 s countdown ticking each second. The label shows whole seconds left, so
                // 29999 ms shows "29 S". When it ends, the button is re-enabled with its original
                // label.
                countDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {

                        sendCodeTV.setEnabled(false);
                        sendCodeTV.setText(millisUntilFinished / 1000 + " S");

                    }

                    public void onFinish() {
                        sendCodeTV.setEnabled(true);
                        sendCodeTV.setText(getResources().getString(R.string.registerPhoneVerificationLabel));

                    }
                }.start();
                break;
            case 106:
                // Writes the submitted values back into the cached profile so the next visit
                // prefills and locks these fields. The whole name goes into lastName and firstName
                // is cleared, which reproduces the same text under the last-then-first join in
                // initData.
                if (userProfile == null) {
                    userProfile = new UserProfile();
                }
                userProfile.setLastName(realNameET.getText().toString());
                userProfile.setFirstName("");
                userProfile.setBirthday(birtyDayET.getText().toString());
                userProfile.setTelephone(phoneET.getText().toString());
                userProfile.setPhoneValidate(2);
                PrefUtils.saveUserPersonalInfo(getApplication(), userProfile);
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(UpdaterPersonalInfoActivity.this, "温馨提示", "信息更新提交成功", "确定");
                break;
        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon, R.id.rlSubmitPersonalInfo, R.id.sendCodeTV, R.id.birtyDayET})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlSubmitPersonalInfo:
                // Fields are checked in form order. The first empty one shows a prompt and breaks
                // out of the switch, so nothing is sent until all four are filled.
                if (TextUtils.isEmpty(realNameET.getText().toString())) {
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(UpdaterPersonalInfoActivity.this, "温馨提示", "请输入您的真实姓名", "确定");
                    break;
                }
                if (TextUtils.isEmpty(birtyDayET.getText().toString())) {
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(UpdaterPersonalInfoActivity.this, "温馨提示", "请选择您的生日", "确定");
                    break;
                }
                if (TextUtils.isEmpty(phoneET.getText().toString())) {
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(UpdaterPersonalInfoActivity.this, "温馨提示", "请输入您的手机号码", "确定");
                    break;
                }
                if (TextUtils.isEmpty(codeET.getText().toString())) {
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(UpdaterPersonalInfoActivity.this, "温馨提示", "请输入您的手机验证码", "确定");
                    break;
                }

                // Every key except codeId is refreshed on each submit; codeId comes only from an
                // earlier 105 reply.
                if (mPresenter != null&&userInfo != null) {
                    paramsMap.put("token", userInfo.getToken());
                    paramsMap.put("realName", realNameET.getText().toString());
                    paramsMap.put("birthday", birtyDayET.getText().toString());
                    paramsMap.put("phone", phoneET.getText().toString());
                    paramsMap.put("code", codeET.getText().toString());
                    mPresenter.updatePersonalInfoSubmit(PresenterKit.obtainMessage(UpdaterPersonalInfoActivity.this), paramsMap);

                }
                break;
            case R.id.sendCodeTV:
                if (mPresenter != null&&userInfo != null) {
                    // Sends whatever the phone field holds, together with the login token. The
                    // countdown starts only once the 105 reply arrives, so the button stays
                    // clickable until then.
                    mPresenter.sendPhoneCode(PresenterKit.obtainMessage(UpdaterPersonalInfoActivity.this),userInfo.getToken(), phoneET.getText().toString());

                }
                break;
            case R.id.birtyDayET:
                TimePickerBuilder selOrderTimeBuilder = new TimePickerBuilder(UpdaterPersonalInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Picked dates are stored as a four-digit year, month and day joined by
                        // hyphens, and that is the form sent as birthday.
                        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                        String dateS = s.format(date);
                        birtyDayET.setText(dateS);

                    }
                });
                selOrderTimeBuilder.build().show();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick or finish callback updates the views after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
