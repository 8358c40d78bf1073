/*
 * Shows the signed-in member's account details and lets the member fill in a still-blank name,
 * birthday or QQ value, copy their member URL, or open the e-mail and phone verification screens.
 * Each onResume reads the stored login through the presenter and asks it for member details with
 * the login token; answers return through handleMessage, where what 10 feeds setupProfile and what
 * 13 confirms a saved update and fetches the details again. setupProfile caches the URL, birthday
 * and QQ in fields that onClick checks to decide which actions run. The birthday comes from a
 * calendar dialog whose choice onDateSet writes into the birthday text view that the update then
 * submits.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.CalendarKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;
import com.gardania.client.website.mvp.presenter.ProfileMyAccountPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ProfileMyAccountActivity extends SwipeBackBaseActivity<ProfileMyAccountPresenter> implements IView,
        CalendarDatePickerDialogFragment.OnDateSetListener {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvAccountURL)
    TextView tvAccountURL;
    @BindView(R.id.tvAccountID)
    TextView tvAccountID;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.etAccountName)
    EditText etAccountName;
    @BindView(R.id.tvAccountBirthday)
    TextView tvAccountBirthday;
    @BindView(R.id.ivBirthday)
    ImageView ivBirthday;
    @BindView(R.id.tvAccountQQ)
    TextView tvAccountQQ;
    @BindView(R.id.etAccountQQ)
    EditText etAccountQQ;
    @BindView(R.id.tvAccountEmail)
    TextView tvAccountEmail;
    @BindView(R.id.rlRightEmail)
    RelativeLayout rlRightEmail;
    @BindView(R.id.tvAccountPhone)
    TextView tvAccountPhone;
    @BindView(R.id.rlRightPhone)
    RelativeLayout rlRightPhone;
    @BindView(R.id.tvAccountRegisterTime)
    TextView tvAccountRegisterTime;

    /**
     * Taken from the support fragment manager only when the birthday picker opens; the dialog is
     * shown through it.
     */
    FragmentManager fm;

    String DATE_PICKER = "DATE_PICKER";
    String dateOfBirth = "";

    /**
     * Both stay at their defaults until onResume finds a login, so token is the empty string if no
     * login is stored and no request has been made.
     */
    LoginInfo login = new LoginInfo();
    String token = "";

    /**
     * Filled by setupProfile from the loaded profile and read by onClick: an empty value marks
     * that field as still editable or, for the URL, not yet copyable.
     */
    String accountURL = "";
    String accountName = "";
    String accountBirthday = "";
    String accountQQ = "";

    /**
     * Kept only for the phone row click, which needs the telephone number; it stays null until the
     * first what 10 message carries a non-null profile.
     */
    private UserProfile userDetailInfo = null;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
        }
    }

    /**
     * Details are fetched on every resume rather than once in initData, so coming back from the
     * verification or personal-info screens redraws the page with the latest server state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mPresenter != null) {
            login = mPresenter.getLoginInfo();

            if (login != null) {
                token = login.getToken();
                mPresenter.getMemberDetails(PresenterKit.obtainMessage(this), token);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profile_my_account;
    }

    @Nullable
    @Override
    public ProfileMyAccountPresenter obtainPresenter() {
        return new ProfileMyAccountPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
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

        switch (msg.what) {

            // member details loaded
            case 10:
                // A null payload is ignored, leaving whatever was drawn before in place.
                UserProfile userInfo = (UserProfile) msg.obj;

                if (userInfo != null) {
                    userDetailInfo = userInfo;
                    setupProfile(userInfo);
                }
                break;

            // profile update succeeded
            case 13:
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.updateSuccess), getResources().getString(R.string.confirm));

                // Refetching makes setupProfile run again, so newly saved fields switch from edit
                // boxes to read-only text.
                if (mPresenter != null) {
                    mPresenter.getMemberDetails(PresenterKit.obtainMessage(this), token);
                }
                break;

            // system error
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;

            default:
                break;
        }
    }

    /**
     * Fills every row from the profile and chooses, per field, between a read-only label and an
     * edit box or picker icon based on whether the server already has a value.
     */
    @SuppressLint("SetTextI18n")
    private void setupProfile(UserProfile userInfo) {
        tvAccountURL.setText(getResources().getString(R.string.accountURL) + " " + userInfo.extensionAddressUrl() + "/member/" + Utils.encodedString(userInfo.getLoginName()));
        // Stored without the label prefix shown on screen, so the clipboard receives only the bare
        // URL, for example the extension address followed by /member/ and the encoded login name.
        accountURL = userInfo.extensionAddressUrl() + "/member/" + Utils.encodedString(userInfo.getLoginName());
        tvAccountID.setText(userInfo.getLoginName());
        // Last name and first name are joined with no separator; if both are empty the label is
        // hidden and the name edit box is shown instead.
        tvAccountName.setText(userInfo.getLastName() + userInfo.getFirstName());
        accountName = tvAccountName.getText().toString();
        if (accountName.length() > 0) {
            tvAccountName.setVisibility(View.VISIBLE);
            etAccountName.setVisibility(View.INVISIBLE);
        } else {
            tvAccountName.setVisibility(View.INVISIBLE);
            etAccountName.setVisibility(View.VISIBLE);
        }
        tvAccountBirthday.setText(userInfo.getBirthday());
        // With no birthday on the server, accountBirthday keeps its previous value and the icon's
        // visibility is left as it was.
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            accountBirthday = userInfo.getBirthday();
            if (accountBirthday.length() > 0) {
                ivBirthday.setVisibility(View.INVISIBLE);
            } else {
                ivBirthday.setVisibility(View.VISIBLE);
            }
        }
        tvAccountQQ.setText(userInfo.getQqnumber());
        if (!TextUtils.isEmpty(userInfo.getQqnumber())) {
            accountQQ = userInfo.getQqnumber();
            if (accountQQ.length() > 0) {
                tvAccountQQ.setVisibility(View.VISIBLE);
                etAccountQQ.setVisibility(View.GONE);
            } else {
                tvAccountQQ.setVisibility(View.GONE);
                etAccountQQ.setVisibility(View.VISIBLE);
            }
        } else {
            tvAccountQQ.setVisibility(View.GONE);
            etAccountQQ.setVisibility(View.VISIBLE);
        }
        tvAccountEmail.setText(userInfo.getMailbox());
        tvAccountPhone.setText(userInfo.getTelephone());
        tvAccountRegisterTime.setText(userInfo.getRegTime());

        // The e-mail and phone action rows are shown only when their validate flag is exactly 1;
        // any other value hides them while keeping their layout space.
        if (userInfo.getMailValidate() == 1) {
            rlRightEmail.setVisibility(View.VISIBLE);
        } else {
            rlRightEmail.setVisibility(View.INVISIBLE);
        }

        if (userInfo.getPhoneValidate() == 1) {
            rlRightPhone.setVisibility(View.VISIBLE);
        } else {
            rlRightPhone.setVisibility(View.INVISIBLE);
        }
    }

    @Optional
    @OnClick({R.id.ivBirthday, R.id.rlRightEmail, R.id.rlRightPhone, R.id.rlUpdate, R.id.tvAccountURL, R.id.rlLeftIcon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBirthday:
                // The picker opens only while no birthday is cached, so a birthday the server
                // already holds cannot be changed here.
                if (TextUtils.isEmpty(accountBirthday) == true) {
                    fm = this.getSupportFragmentManager();
                    datePickerSelection(fm, DATE_PICKER, dateOfBirth);
                }
                break;

            case R.id.rlRightEmail:
                // The third argument is the verification type handed to
                // ProfileVerificationActivity: 0 here for e-mail, 1 on the phone row below.
                Utils.returnBundleIntentWithoutFinish(this, ProfileVerificationActivity.class, 0);
                break;

            case R.id.rlRightPhone:
                // A loaded profile with no telephone number goes to the personal-info screen to
                // add one; otherwise, including when the profile has not loaded yet, it goes to
                // phone verification.
                if (userDetailInfo != null && TextUtils.isEmpty(userDetailInfo.getTelephone()) == true) {
                    startActivity(new Intent(this, UpdaterPersonalInfoActivity.class));
                } else {
                    Utils.returnBundleIntentWithoutFinish(this, ProfileVerificationActivity.class, 1);
                }
                break;

            case R.id.rlUpdate:
                if (mPresenter != null) {
                    // An update is sent only while the birthday or QQ is still missing; the
                    // presenter receives the name edit box, the birthday label text set by
                    // onDateSet, the QQ edit box and the token.
                    if (accountBirthday.length() == 0 || accountQQ.length() == 0) {
                        mPresenter.inputChecking(PresenterKit.obtainMessage(this), etAccountName.getText().toString(), tvAccountBirthday.getText().toString(), etAccountQQ.getText().toString(), token);
                    }
                }
                break;

            case R.id.tvAccountURL:
                // Empty until a profile has loaded, so early taps neither copy nor show the toast.
                if (accountURL.length() != 0) {
                    Utils.clipBoardCopyPaste(this, accountURL);
                    Toast.makeText(this, getResources().getString(R.string.copySuccess), Toast.LENGTH_LONG).show();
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
     * Shows the calendar dialog under the given tag with this activity as its listener,
     * preselecting a date only when birthdate is non-empty.
     */
    private void datePickerSelection(FragmentManager fm, String tag, String birthdate) {
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment().
                setOnDateSetListener(this);
        cdp.show(fm, tag);

        if (birthdate.length() != 0) {
            // The month from CalendarKit is lowered by one to match the picker's zero-based month,
            // mirroring the plus one in onDateSet.
            cdp.setPreselectedDate(CalendarKit.getYear(birthdate), (CalendarKit.getMonth(birthdate) - 1), CalendarKit.getDay(birthdate));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so choosing March on day 5 of 1990 gives monthOfYear
        // 2, and the text becomes 1990, then formatMonthDay of "3", then formatMonthDay of "5",
        // joined by hyphens.
        tvAccountBirthday.setText(String.valueOf(year) + "-" + CalendarKit.formatMonthDay(String.valueOf(monthOfYear + 1)) + "-" + CalendarKit.formatMonthDay(String.valueOf(dayOfMonth)));
    }
}
