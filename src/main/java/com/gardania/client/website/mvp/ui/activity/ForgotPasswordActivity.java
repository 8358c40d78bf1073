/*
 * Drives a password-reset form with an email panel and an SMS panel, only one of which is visible
 * at a time. isForgotEmail holds the active mode. It decides which captcha image a loaded picture
 * goes into and what the presenter checks on submit. A request for a code first checks the active
 * panel's fields locally, then asks the presenter. The presenter replies through handleMessage,
 * whose code-sent cases store codeId for the later submit. The screen starts in SMS mode.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.electronicsports.utils.ValidatorKit;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PhoneValidKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.ForgetPsdCodeEntity;
import com.gardania.client.website.mvp.model.entity.bean.user.ImgCode;
import com.gardania.client.website.mvp.presenter.ForgotPasswordPresenter;

import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ForgotPasswordActivity extends SwipeBackBaseActivity<ForgotPasswordPresenter> implements IView{

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.rlForgotPasswordSMSUsername)
    RelativeLayout rlForgotPasswordSMSUsername;
    @BindView(R.id.rlForgotPasswordEmailUsername)
    RelativeLayout rlForgotPasswordEmailUsername;
    @BindView(R.id.tvForgotPasswordEmail)
    TextView tvForgotPasswordEmail;
    @BindView(R.id.tvForgotPasswordSMS)
    TextView tvForgotPasswordSMS;

    @BindView(R.id.rlForgotPasswordEmailContent)
    RelativeLayout rlForgotPasswordEmailContent;
    @BindView(R.id.rlForgotPasswordSMSContent)
    RelativeLayout rlForgotPasswordSMSContent;
    @BindView(R.id.etForgotPasswordEmailUsername)
    EditText etForgotPasswordEmailUsername;
    @BindView(R.id.etForgotPasswordEmailAddress)
    EditText etForgotPasswordEmailAddress;
    @BindView(R.id.etForgotPasswordEmailVerificationCode)
    EditText etForgotPasswordEmailVerificationCode;
    @BindView(R.id.ivForgotPasswordEmailVerificationCode)
    ImageView ivForgotPasswordEmailVerificationCode;
    @BindView(R.id.etForgotPasswordSMSUsername)
    EditText etForgotPasswordSMSUsername;
    @BindView(R.id.etForgotPasswordSMSPhone)
    EditText etForgotPasswordSMSPhone;
    @BindView(R.id.etForgotPasswordSMSVerificationCode)
    EditText etForgotPasswordSMSVerificationCode;
    @BindView(R.id.ivForgotPasswordSMSVerificationCode)
    ImageView ivForgotPasswordSMSVerificationCode;

    @BindView(R.id.etForgotPasswordSMSPSD1)
    EditText etForgotPasswordSMSPSD1;
    @BindView(R.id.etForgotPasswordSMSPSD2)
    EditText etForgotPasswordSMSPSD2;


    /**
     * Starts true, but initData switches to SMS at once, so this value is never seen. It is
     * changed by the two setup methods and by taps on either captcha image.
     */
    boolean isForgotEmail= true;
    /**
     * Holds the id of the latest captcha image and is replaced on every image message.
     */
    String tokenID = "";
    /**
     * Set only by the code-sent messages 666 and 667, and passed to inputChecking on submit.
     */
    String codeId="";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);
        }
        // Runs after the top bar is set, so the SMS panel is shown first whatever isForgotEmail
        // held.
        setupForgotPasswordSMS();
    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forgot_password;
    }

    @Nullable
    @Override
    public ForgotPasswordPresenter obtainPresenter() {
        return new ForgotPasswordPresenter(ArtUtils.obtainAppComponentFromContext(this),getApplication(),this);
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
        // Messages on this screen appear in a one-button dialog, unlike the snackbar used by the
        // other activities here.
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,getResources().getString(R.string.msg_system_notice),message,getResources().getString(R.string.confirm));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // -1 shows a fixed system-issue text rather than any text carried by the message.
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
            case 1:
                // message.obj must be an ImgCode here, or the cast throws ClassCastException. Its
                // id becomes tokenID.
                ImgCode imgCode = (ImgCode) message.obj;
                tokenID = imgCode.getId();
                // The image string goes through Utils.pureBase64Encoded and then Utils.returnByte,
                // and Glide loads the result. skipMemoryCache stops a bitmap held in memory from
                // being reused for the new captcha.
                String img = Utils.pureBase64Encoded(imgCode.getImg());
                // The target view follows isForgotEmail at the time the reply arrives. That value
                // comes from the last captcha tap or panel switch.
                if(isForgotEmail){
                    Glide.with(this).load(Utils.returnByte(img)).apply(RequestOptions.noTransformation()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .signature(new ObjectKey(TimeUnit.MILLISECONDS))
                            .encodeFormat(Bitmap.CompressFormat.JPEG)).into(ivForgotPasswordEmailVerificationCode);
                }else{
                    Glide.with(this).load(Utils.returnByte(img)).apply(RequestOptions.noTransformation()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(true)
                            .signature(new ObjectKey(TimeUnit.MILLISECONDS))
                            .encodeFormat(Bitmap.CompressFormat.JPEG)).into(ivForgotPasswordSMSVerificationCode);
                }
                break;
            case 666:
                // 666 and 667 both carry a ForgetPsdCodeEntity and both overwrite codeId. They
                // differ only in showing the phone or the email success text.
                ForgetPsdCodeEntity forgetPsdCodeEntity = (ForgetPsdCodeEntity) message.obj;
                codeId=forgetPsdCodeEntity.getCodeId();
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordPhoneSuccessMessage), getResources().getString(R.string.confirm));
                break;
            case 667:
                ForgetPsdCodeEntity forgetPsdCodeEntity1 = (ForgetPsdCodeEntity) message.obj;
                codeId=forgetPsdCodeEntity1.getCodeId();
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordEmailSuccessMessage),getResources().getString(R.string.confirm));
                break;
            // 5, 6 and 668 use the KillActivity dialog variant, with the email text, the phone
            // text or a fixed literal text respectively.
            case 5:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,getResources().getString(R.string.msg_system_notice),getResources().getString(R.string.forgotPasswordEmailSuccessMessage),getResources().getString(R.string.confirm));
                break;
            case 6:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.forgotPasswordPhoneSuccessMessage), getResources().getString(R.string.confirm));
                break;
            case  668:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,getResources().getString(R.string.msg_system_notice),"修改密码成功", getResources().getString(R.string.confirm));
                break;
            // Any other code is ignored.
            default:
                break;        }
    }

    @Optional
    @OnClick({R.id.ivForgotPasswordEmailVerificationCode, R.id.ivForgotPasswordSMSVerificationCode,R.id.rlLeftIcon, R.id.tv_getCode, R.id.tv_getCode1, R.id.rlForgotPasswordEmail, R.id.rlForgotPasswordSMS,R.id.rlForgotPasswordSubmit})
    public void onClick(View view) {
        switch (view.getId()){

            // Tapping a captcha image only sets the mode flag. Panel visibility and tab colours
            // stay as they are.
            case R.id.ivForgotPasswordEmailVerificationCode:
                isForgotEmail= true;
                break;
            case R.id.ivForgotPasswordSMSVerificationCode:
                isForgotEmail= false;
                break;
            case R.id.rlForgotPasswordEmail:
                // The switch is skipped when the email panel is already active, so repeated taps
                // do no work.
                if(!isForgotEmail){
                    setupForgotPasswordEmail();
                }
                break;
            case R.id.rlForgotPasswordSMS:
                if(isForgotEmail){
                    setupForgotPasswordSMS();
                }
                break;
            case R.id.rlForgotPasswordSubmit:
                Utils.hideKeyboard(this);
                if (mPresenter != null) {
                    // Fields from both panels are sent every time, along with the mode flag,
                    // codeId and both password fields, and inputChecking receives the mode to go
                    // by.
                    mPresenter.  inputChecking(
                            PresenterKit.obtainMessage(this),
                            isForgotEmail,
                            etForgotPasswordEmailUsername.getText().toString(),
                            etForgotPasswordEmailAddress.getText().toString(),
                            etForgotPasswordEmailVerificationCode.getText().toString(),
                            etForgotPasswordSMSUsername.getText().toString(),
                            etForgotPasswordSMSPhone.getText().toString(),
                            etForgotPasswordSMSVerificationCode.getText().toString(),
                            codeId,
                            etForgotPasswordSMSPSD1.getText().toString(),
                            etForgotPasswordSMSPSD2.getText().toString());
                }
                break;
            case R.id.tv_getCode:
                // Checks run in order: empty username, then empty address, then address format.
                // Only the first failure is shown. For example, an empty username with a malformed
                // address reports only the username.
                if (etForgotPasswordEmailUsername.getText().toString().length() == 0) {
                    PresenterKit.displayErrorMessage(this,getResources().getString(R.string.forgotPasswordEmailNameCannotBeEmpty));
                } else if (etForgotPasswordEmailAddress.getText().toString().length() == 0) {
                    PresenterKit.displayErrorMessage(this,getResources().getString(R.string.forgotPasswordEmailCannotBeEmpty));
                } else if(!ValidatorKit.isEmail_(etForgotPasswordEmailAddress.getText().toString())){
                    PresenterKit.displayErrorMessage(this,getResources().getString(R.string.forgotPasswordEmailInvalid));
                } else {
                    // The argument order is username, phone, email. The email request leaves the
                    // phone slot empty, and the SMS request below leaves the email slot empty.
                    mPresenter.getForgetPasswordCode(PresenterKit.obtainMessage( this),
                            etForgotPasswordEmailUsername.getText().toString(),
                            "",
                            etForgotPasswordEmailAddress.getText().toString()
                    );
                }
                break;
            case R.id.tv_getCode1:
                // The SMS panel uses the same order, with the phone number checked by
                // PhoneValidKit.isLoginPhoneNum_ instead of the email format check.
                if (etForgotPasswordSMSUsername.getText().toString().length() == 0) {
                    PresenterKit.displayErrorMessage(this,getResources().getString(R.string.forgotPasswordPhoneNameCannotBeEmpty));
                } else if (etForgotPasswordSMSPhone.getText().toString().length() == 0) {
                    PresenterKit.displayErrorMessage(this,getResources().getString(R.string.forgotPasswordPhoneCannotBeEmpty));
                } else if(!PhoneValidKit.isLoginPhoneNum_(etForgotPasswordSMSPhone.getText().toString())){
                    PresenterKit.displayErrorMessage(this,getResources().getString(R.string.forgotPasswordPhoneInvalid));
                } else {
                    mPresenter.getForgetPasswordCode(PresenterKit.obtainMessage( this),
                            etForgotPasswordSMSUsername.getText().toString(),
                            etForgotPasswordSMSPhone.getText().toString(),
                            ""
                    );
                }
                break;
            case R.id.rlLeftIcon:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Marks the email tab with the lighter background and shows its panel. The SMS panel is set to
     * GONE, so it takes no layout space.
     */
    private void setupForgotPasswordEmail(){
        isForgotEmail=true;
        rlForgotPasswordEmailUsername.requestFocus();
        rlForgotPasswordSMSUsername.clearFocus();
        tvForgotPasswordEmail.setBackgroundResource(R.drawable.xml_rounded_button_lighten_blue);
        tvForgotPasswordSMS.setBackgroundResource(R.drawable.xml_rounded_button_draken_blue);
        rlForgotPasswordEmailContent.setVisibility(View.VISIBLE);
        rlForgotPasswordSMSContent.setVisibility(View.GONE);
    }
    /**
     * Mirrors setupForgotPasswordEmail. The two must change the same views in step, so that
     * exactly one panel is visible and isForgotEmail matches it.
     */
    private void setupForgotPasswordSMS(){
        isForgotEmail=false;
        rlForgotPasswordEmailUsername.clearFocus();
        rlForgotPasswordSMSUsername.requestFocus();
        tvForgotPasswordEmail.setBackgroundResource(R.drawable.xml_rounded_button_draken_blue);
        tvForgotPasswordSMS.setBackgroundResource(R.drawable.xml_rounded_button_lighten_blue);
        rlForgotPasswordEmailContent.setVisibility(View.GONE);
        rlForgotPasswordSMSContent.setVisibility(View.VISIBLE);
    }
}
