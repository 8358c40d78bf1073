/*
 * Runs the user's profile screen and shows the name from the stored login. On every resume with a
 * non-empty token it asks the presenter for balance, preferential status, version info and user
 * info. Their callbacks update the balance text, the promotion red-point flag, the update marker
 * and the stored personal info. onClick dispatches taps on the many rows to other activities, a
 * download or a logout confirmation. isLoading, isNeedShowRedPoint, version, updateUrl and
 * ischeckVersionFinish carry state from those callbacks into onClick.
 */
package com.example.electronicsports.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.api.LogoutApi;
import com.example.electronicsports.contract.ProfileContract;
import com.example.electronicsports.fragment_v4.UtilsButton;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.UserInfoHavePhoneEntity;
import com.example.electronicsports.presenter.ProfilePresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.UpdateAndDownloadUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class E_ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileContract.View {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.viewupdata)
    View viewupdata;
    @BindView(R.id.tvProfileAmount)
    TextView tvProfileAmount;
    @BindView(R.id.tvProfileEAmount)
    TextView tvProfileEAmount;
    @BindView(R.id.tvProfileName)
    TextView tvProfileName;

    /**
     * Replaced in init by the stored login, which may be null. In that case token stays empty, and
     * an empty token disables the onResume requests and the logout dialog.
     */
    UserInfoEntity login = new UserInfoEntity();
    String token = "";
    private Gson gson = new GsonBuilder().create();
    /**
     * True means the preferential check has not answered yet; while it is true, onClick ignores
     * rlProfilePromotion.
     */
    boolean isLoading = true;
    boolean isNeedShowRedPoint = false;
    private String updateUrl;
    private String version;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        mPresenter.setVAndActivity(this, this);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.profileTitle));

        ivRightIcon.setImageResource(R.drawable.menu_v4_setting);


        login = Utils.getLoginInfo(getApplication());
        if (login != null) {
            token = login.getToken();
            tvProfileName.setText(login.getLoginName());
        }
    }

    @Override
    public void getBalanceSus(String result) {
        try {
            Type type = new TypeToken<BaseResultEntity<Balance>>() {
            }.getType();
            BaseResultEntity<Balance> baseEntity = gson.fromJson(result, type);
            // Code 0 saves the balance and shows it with the currency label. Codes 12004 and 12002
            // show the session-out message through the dialog helper. Any other code shows the
            // server's own message.
            if (baseEntity.getCode() == 0) {
                // The empty-string prefix turns the double into text, so a balance of 12.5 is
                // saved as "12.5". A null data or balance throws here and is handled by the catch
                // below.
                SaveBalanceUtils_V4.save("" + baseEntity.getData().getBalance().doubleValue(), this);
                tvProfileAmount.setText(baseEntity.getData().getBalance() + " " + getResources().getString(R.string.currencyLabel));

            } else if (baseEntity.getCode() == 12004
                    || baseEntity.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),
                        this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this,
                        getResources().getString(R.string.msg_system_notice),
                        baseEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            // Reached on malformed JSON or missing fields. The user sees the generic system-issues
            // dialog and the exception message is logged.
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
            LogUtils.e("Exception", e.getMessage());
        }

    }

    @Override
    public void checkPreferentialSuc(boolean available) {
        isLoading = false;
        // The flag mirrors available exactly, so a later check can also turn the red point off.
        if (available) {
            isNeedShowRedPoint = true;
        }else {
            isNeedShowRedPoint = false;
        }
    }

    @Override
    public void checkPreferentialFail() {
        isLoading = false;
    }

    @Override
    public void checkVersionFail() {
        viewupdata.setVisibility(View.GONE);
        ischeckVersionFinish = true;
    }

    /**
     * Stays false until one of the version callbacks runs, so a tap on rlProfileupdata before then
     * does nothing at all.
     */
    private boolean ischeckVersionFinish = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkVersionSuc(String version, String updata) {
        this.version = version;
        this.updateUrl = updata;
        ischeckVersionFinish = true;
        // Both values are kept for onClick, which starts the download only when neither is empty.
        viewupdata.setVisibility(View.VISIBLE);
    }

    @Override
    public void getBalanceFail() {

    }

    @Override
    public void getPersonalInfoSuccess(String result) {
        // Parses with no try block and no code check, and saves whatever data field the response
        // carries.
        if (result != null) {
            Type type = new TypeToken<BaseResultEntity<UserInfoHavePhoneEntity>>() {
            }.getType();
            BaseResultEntity<UserInfoHavePhoneEntity> baseEntity = gson.fromJson(result, type);
            PrefUtils.savePersonalInfo(getApplication(), baseEntity.getData());
        }
    }

    /**
     * 自定义加载所有子布局中的View点击
     *
     * @param v
     */
    @Optional
    @OnClick({R.id.rlProfileWarehouse, R.id.rlProfileupdata, R.id.rlLeftIcon, R.id.rlRightIcon, R.id.rlProfileOffer, R.id.rlProfileAccountSaving, R.id.rlProfileWithdrawal, R.id.rlProfileTransfer,
            R.id.rlProfileRecord, R.id.rlProfileNoFinalizeReceipt, R.id.rlProfileFinalizeReceipt, R.id.rlProfileNotice, R.id.rlProfileMessage, R.id.rlTransferAccounts, R.id.rlProfileLogout, R.id.rlProfilePromotion, R.id.rlProfileCurrencyExchange,
            R.id.rlProfileSupport, R.id.rlProfileFingerPrint})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlProfileWarehouse) {
            UtilsButton.getPromotionPage(this,token,2);
        }else if (id == R.id.rlProfileupdata) {

            // The download starts only when checkVersionSuc supplied both values. Otherwise the
            // up-to-date toast appears only once a version check has finished.
            if (!TextUtils.isEmpty(updateUrl) && !TextUtils.isEmpty(version)) {
                UpdateAndDownloadUtils.externalStoragePermissionChecking(this, this, version, updateUrl, "lh-esport", "");
            }else {
                if (ischeckVersionFinish) {
                    ToastUtil.initToast(this,"已是最新版本，无需更新");
                }
            }
        } else if (id == R.id.rlLeftIcon) {
            finish();
        } else if (id == R.id.rlRightIcon) {
            startActivity(new Intent(this, E_ProfileSettingActivity.class));
        } else if (id == R.id.rlProfileOffer) {

        } else if (id == R.id.rlProfileAccountSaving) {
            Utils.returnBundleIntentWithoutFinish(this, E_WebViewActivity.class, "", Constant.WEB_VIEW_DEPOSIT);

        } else if (id == R.id.rlProfileWithdrawal) {
            startActivity(new Intent(this, E_WithdrawalActivity.class));

        } else if (id == R.id.rlTransferAccounts) {
            startActivity(new Intent(this, E_TransferActivity.class));

        } else if (id == R.id.rlProfilePromotion) {
            // Taps are dropped while isLoading is true. With an empty token, onResume sets it
            // false, so the page opens with isNeedShowRedPoint still false.
            if (!isLoading) {
                Intent intent = new Intent(this, E_HotPromotionActivity.class);
                intent.putExtra("isNeedShowRedPoint",isNeedShowRedPoint);
                startActivity(intent);
            }

        } else if (id == R.id.rlProfileCurrencyExchange) {
            startActivity(new Intent(this, E_CurrencyExchangeActivity.class));

        } else if (id == R.id.rlProfileRecord) {
            startActivity(new Intent(this, E_RecordActivity.class));

        } else if (id == R.id.rlProfileNoFinalizeReceipt) {
            Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
            // Both receipt rows open the same activity and differ only in the "position" extra: 0
            // here and 1 for rlProfileFinalizeReceipt.
            intent.putExtra("position", 0);
            startActivity(intent);

        } else if (id == R.id.rlProfileFinalizeReceipt) {
            Intent intent = new Intent(this, E_TransactionActivityForFragment.class);
            intent.putExtra("position", 1);
            startActivity(intent);
        } else if (id == R.id.rlProfileNotice) {
            startActivity(new Intent(this, E_NoticeActivity.class));

        } else if (id == R.id.rlProfileMessage) {
            startActivity(new Intent(this, E_MessageActivity.class));

        } else if (id == R.id.rlProfileSupport) {
            startActivity(new Intent(this, E_SupportActivity.class));

        } else if (id == R.id.rlProfileFingerPrint) {
            startActivity(new Intent(this, E_ProfileAuthenticationActivity.class));

        } else if (id == R.id.rlProfileLogout) {
            // Without a token the logout row does nothing.
            if (token.length() > 0) {

                logoutDialog(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.confirmLogoutMessage),
                        getResources().getString(R.string.btnYes), getResources().getString(R.string.btnNo));
            }
        }
    }

    private void logoutDialog(Activity activity, String title, String message,
                              String positiveButtonText, String negativeButtonText) {

        // Not cancelable, so the dialog closes only through one of its two buttons, and only the
        // positive button logs out.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    logout();
                    dialog.dismiss();
                })
                .setNegativeButton(negativeButtonText, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }


    public void logout() {
        // Local fingerprint, gesture and combo data and the login are removed first, then the
        // login screen starts and this one finishes.
        PrefUtils.getInstance(getApplication()).removeFingerprintPattern();
        PrefUtils.getInstance(getApplication()).removeGesturePattern();
        PrefUtils.getInstance(getApplication()).removeComboPlacementArrayList();
        PrefUtils.getInstance(getApplication()).loginOut();
        startActivity(new Intent(this, E_LoginActivity.class));
        finish();
        // Sent after finish using the token field, so the request still carries the old token even
        // though the stored login is gone.
        HttpManager.getInstance().doHttpDealString(new LogoutApi("LogoutApi", token, null, E_ProfileActivity.this), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume the check is sent, so promotion taps are ignored until the
        // preferential check returns with a current isNeedShowRedPoint value.
        isLoading = !TextUtils.isEmpty(token);
        // All four requests need the token. They repeat on every resume, so the balance, red-point
        // flag and update marker are refreshed whenever the screen returns.
        if (!TextUtils.isEmpty(token)) {
            mPresenter.getBalance(token);
            mPresenter.checkPreferential(token);
            mPresenter.checkVersion();

            //刷新用户信息
            mPresenter.getUserInfo(token);
        }
    }




}
