/*
 * Shows the signed-in member's profile page, with account name, balance, VIP level and
 * unread-message count, and sends taps on its menu rows to other screens or to presenter calls.
 * initData takes the login info and token from ProfilePresenter. If a token was found, onResume
 * asks the presenter for login status and an app version check. Replies come back through
 * handleMessage, keyed by message.what, and several cases start the next request: a balance reply
 * asks for member info, and a VIP reply asks for the message count. The version-check reply is
 * kept in fields that the update row's click reads later.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.UpdateAndDownloadUtils;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.support.OtherSettings;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;
import com.gardania.client.website.mvp.presenter.ProfilePresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/** 个人资料 */
public class ProfileActivity extends BaseActivity<ProfilePresenter> implements IView {

  @BindView(R.id.ivLeftIcon)
  ImageView ivLeftIcon;
  @BindView(R.id.tvMiddleText)
  TextView tvMiddleText;
  @BindView(R.id.tvProfileAccountID)
  TextView tvProfileAccountID;
  @BindView(R.id.tvProfileAccountAmount)
  TextView tvProfileAccountAmount;

  @BindView(R.id.tvNewMessage)
  TextView tvNewMessage;

  @BindView(R.id.tvLevel)
  TextView tvLevel;
  @BindView(R.id.ivLevel)
  ImageView ivLevel;
  @BindView(R.id.img_refresh)
  ImageView img_refresh;

  /**
   * Both hold what initData got from the presenter; token starts empty, so onResume and the logout
   * row do nothing until a login with a token has been read.
   */
  LoginInfo login = new LoginInfo();
  String token = "";
  private ImageView ivNewMessage;

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Looked up by id rather than bound, and set here before any request goes out, because case 75
    // of handleMessage writes its icon.
    ivNewMessage = (ImageView) findViewById(R.id.ivNewMessage);
    if (mPresenter != null) {
      mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
      // The presenter may return null; token then stays empty and the account id text is left as
      // the layout has it.
      login = mPresenter.getLoginInfo();
      if (login != null) {
        token = login.getToken();
        tvProfileAccountID.setText(login.getLoginName());
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so status and version are asked for again each time;
    // each request is given a fresh message tied to this view for its reply.
    if (login != null && mPresenter != null && token.length() > 0) {
      mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), token);
      mPresenter.checkApkVersion(PresenterKit.obtainMessage(this));
    }
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_profile;
  }

  @Nullable
  @Override
  public ProfilePresenter obtainPresenter() {
    return new ProfilePresenter(
        ArtUtils.obtainAppComponentFromContext(this), this.getApplication(), this);
  }

  @Override
  public void showMessage(@NonNull String message) {
    // A null text fails here before any snackbar is shown.
    Preconditions.checkNotNull(message);
    ArtUtils.snackbarText(message);
  }

  @SuppressLint("SetTextI18n")
  @RequiresApi(api = Build.VERSION_CODES.N)
  @Override
  public void handleMessage(@NonNull Message message) {
    Preconditions.checkNotNull(message);
    // Each case handles one presenter reply chosen by message.what, and casts obj to the type that
    // case expects, so a what code must always carry that type.
    switch (message.what) {
      // Shows a general system-issue notice with only a confirm button.
      case -1:
        {
          PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
              this,
              getResources().getString(R.string.msg_system_notice),
              getResources().getString(R.string.msg_system_issues),
              getResources().getString(R.string.confirm));
          break;
        }

      case 8:
        Balance balance = (Balance) message.obj;
        if (balance != null) {
          // Stores the balance as plain text from its double value, so 12.5 becomes "12.5". It is
          // then shown through the mainBalance format string with the amount and a space-prefixed
          // currency label; Html.fromHtml lets that format string carry markup.
          SaveBalanceUtils_V4.save("" + balance.getBalance().doubleValue(), this);
          tvProfileAccountAmount.setText(
              Html.fromHtml(
                  String.format(
                      getResources().getString(R.string.mainBalance),
                      String.valueOf(balance.getBalance()),
                      " "
                          + getResources().getString(R.string.currencyLabel))));
        }
        // Asked even when the balance is null, so the chain on to member info and the message
        // count still goes on.
        if (mPresenter != null) {
          mPresenter.getMemberInfo(PresenterKit.obtainMessage(this), token);
        }
        break;
      case 7:
        if (mPresenter != null) {
          // Same call as the refresh button, with img_refresh passed along to the presenter.
          mPresenter.balanceMain(PresenterKit.obtainMessage(this), token, img_refresh);
        }
        break;

      case 96:
        {
          Vip vip = (Vip) message.obj;
          if (vip != null) {
            // The icon is hidden first and shown only above level 1: level 1 shows the name alone,
            // level 3 shows drawable_level2 through getResIdByLevel.
            tvLevel.setText("" + vip.getVipName());
            ivLevel.setVisibility(View.GONE);
            if (vip.getVipLevel() > 1) {
              ivLevel.setVisibility(View.VISIBLE);
              ivLevel.setImageResource(getResIdByLevel(vip.getVipLevel()));
            }
          }
          if (mPresenter != null) {
            // Asked whether or not VIP data came back, so the message count is always the last
            // step of the chain.
            mPresenter.getMessageCount(PresenterKit.obtainMessage(this), token);
          }
          break;
        }
      case 75:
        {
          Messages messages = (Messages) message.obj;
          if (messages != null) {
            // A count of 3 gives the counted icon and the label followed by "   （3）"; zero or less
            // resets to the plain icon and label. A null Messages leaves both as they were.
            if (messages.getCount() > 0) {
              ivNewMessage.setImageResource(R.drawable.drawable_profile_message_count);
              tvNewMessage.setText(
                  getResources().getString(R.string.profileMessageLabel)
                      + "   （"
                      + messages.getCount()
                      + "）");
            } else {
              ivNewMessage.setImageResource(R.drawable.drawable_profile_message);
              tvNewMessage.setText(getResources().getString(R.string.profileMessageLabel));
            }
          }
          break;
        }
      case 20:
        {
          if (message.obj != null) {
            OtherSettings otherSettings = (OtherSettings) message.obj;
            String url = otherSettings.getAgenturl();
            // A null or empty agent URL falls back to APP_PROMOTION_URL plus a fixed proxy page
            // path; any other URL is opened as given. Both open WebViewActivity without finishing
            // this screen, so back returns here.
            if (TextUtils.isEmpty(url)) {
              String mainurl = UrlMacroTool.APP_PROMOTION_URL;
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append(mainurl);
              stringBuilder.append("/wap/proxy/proxy_index.html?headCode=hide");
              Utils.returnBundleIntentWithoutFinish(
                  this, WebViewActivity.class, stringBuilder.toString(), Constant.WEB_KIT, "代理加盟");
            } else {
              Utils.returnBundleIntentWithoutFinish(
                  this, WebViewActivity.class, url, Constant.WEB_KIT, "代理加盟");
            }
          }
          break;
        }
      case 200:
        // A null result hides the update marker view. The flag is set whatever came back, so the
        // update row knows the check has replied.
        this.checkVersionResult = (CheckVersionResult) message.obj;
        if (checkVersionResult != null) {
          this.upDataview.setVisibility(View.VISIBLE);
        } else {
          this.upDataview.setVisibility(View.GONE);
        }
        this.ischeckVersionFinish = true;
        break;

      case 400:
        // The reply's own text is shown in an alert whose confirm button leads to the main
        // activity through the helper.
        String rightsAlertTips = message.str;
        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
            this.getApplication(),
            this,
            getResources().getString(R.string.msg_system_notice),
            rightsAlertTips,
            getResources().getString(R.string.confirm));
    }
  }

  /**
   * Written only by case 200 and read only by the update row in onClick; upDataview is the marker
   * that case shows or hides.
   */
  private CheckVersionResult checkVersionResult;
  private boolean ischeckVersionFinish = false;
  @BindView(R.id.view)
  View upDataview;

  @OnClick({
    R.id.rlProfileBank,
    R.id.rlLogout,
    R.id.rlProfileMessage,
    R.id.rlProfileTransfer,
    R.id.img_refresh,
    R.id.rlProfileRecord,
    R.id.rlProfileDeposit,
    R.id.rlProfileDownload,
    R.id.rlProfileWithdrawal,
    R.id.rlProfilewarehouse,
    R.id.rlProfileCurrencyExchange,
    R.id.rlProfileShoppe,
    R.id.rlProfilePromotion,
    R.id.rlProfileRecruit,
    R.id.rlProfileVip,
    R.id.rlProfileWealth,
    R.id.rlProfileMyAccount,
    R.id.rlProfileChangePassword,
    R.id.rlProfileUpdata,
    R.id.iv_back,
    R.id.rlLeftIcon
  })
  @Optional
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
      case R.id.rlLeftIcon:
        finish();
        break;
      case R.id.rlProfileUpdata:
        // An update starts only when the result has both a URL and a version. Otherwise the
        // no-update toast appears only after the check has replied, so a tap before that does
        // nothing.
        if (checkVersionResult != null
            && !TextUtils.isEmpty(checkVersionResult.getUpdateUrl())
            && !TextUtils.isEmpty(checkVersionResult.getVersion())) {
          UpdateAndDownloadUtils.externalStoragePermissionChecking(
              this,
              this,
              checkVersionResult.getVersion(),
              checkVersionResult.getUpdateUrl(),
              "lh-website",
              "");
        } else {
          if (ischeckVersionFinish) {
            ToastUtil.initToast(this, "已是最新版本，无需更新");
          }
        }
        break;
      case R.id.rlProfileBank:
        launchActivity(new Intent(ProfileActivity.this, BankActivity.class));
        break;
      case R.id.rlLogout:
        // The confirmation is offered only when a token was read; with no login the row does
        // nothing.
        if (token.length() > 0) {
          logoutDialog(
              ProfileActivity.this,
              getResources().getString(R.string.msg_system_notice),
              getResources().getString(R.string.confirmLogoutMessage),
              getResources().getString(R.string.yes),
              getResources().getString(R.string.no));
        }
        break;
      case R.id.rlProfileMessage:
        launchActivity(new Intent(ProfileActivity.this, ProfileMessageActivity.class));
        break;
      case R.id.rlProfileTransfer:
        launchActivity(new Intent(ProfileActivity.this, AccountActivity.class));
        break;
      case R.id.rlProfileDeposit:
        // Opens WebViewActivity with an empty URL and the value 3, which leaves the page choice to
        // Utils and WebViewActivity.
        Utils.returnBundleIntentWithoutFinish(this, WebViewActivity.class, "", 3);
        break;
      case R.id.rlProfileDownload:
        if (mPresenter != null) {
          // The download label is handed to the presenter, which decides what to open.
          mPresenter.intentHomeBar(
              PresenterKit.obtainMessage(this),
              getResources().getString(R.string.mainDownload));
        }
        break;
      case R.id.rlProfileRecord:
        launchActivity(new Intent(ProfileActivity.this, RecordActivity.class));
        break;
      case R.id.rlProfileWithdrawal:
        launchActivity(new Intent(ProfileActivity.this, WithdrawalActivity.class));
        break;
      case R.id.img_refresh:
        // 刷新额度;
        if (mPresenter != null) {
          mPresenter.balanceMain(PresenterKit.obtainMessage(this), token, img_refresh);
        }
        break;

      case R.id.rlProfileCurrencyExchange:
        launchActivity(new Intent(ProfileActivity.this, CurrencyExchangeActivity.class));
        break;
      case R.id.rlProfilePromotion:
        launchActivity(new Intent(ProfileActivity.this, HotPromotionActivity.class));
        break;
      case R.id.rlProfileShoppe:
        launchActivity(new Intent(ProfileActivity.this, ShoppeActivity.class));
        break;
      case R.id.rlProfileRecruit:
        // Asks for the OtherSettings that case 20 of handleMessage turns into the agent web page.
        mPresenter.supportOtherSettings(PresenterKit.obtainMessage(this));
        break;
      case R.id.rlProfileVip:
        // Same helper as the rlProfilewarehouse row, with the token and 1 here against 2 there.
        UtilsYouHui.getPromotionPage(this, token, 1);
        break;
      case R.id.rlProfileWealth:
        launchActivity(new Intent(ProfileActivity.this, WealthCenterActivity.class));
        break;
      case R.id.rlProfilewarehouse:
        UtilsYouHui.getPromotionPage(this, token, 2);
        break;
      case R.id.rlProfileMyAccount:
        launchActivity(new Intent(ProfileActivity.this, ProfileMyAccountActivity.class));
        break;
      case R.id.rlProfileChangePassword:
        launchActivity(new Intent(ProfileActivity.this, ProfileChangePasswordActivity.class));
        break;
    }
  }

  /**
   * Not cancelable, so the user must pick a button. Yes calls ErrorUtils.logout and then sends the
   * presenter's logout with the token; with no presenter it only closes. Both buttons dismiss the
   * dialog.
   */
  private void logoutDialog(
      Activity activity,
      String title,
      String message,
      String positiveButton,
      String negativeButton) {
    new AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(
            positiveButton,
            (dialog, which) -> {
              if (mPresenter != null) {
                ErrorUtils.logout(activity.getApplication(), activity);
                mPresenter.logout(PresenterKit.obtainMessage(this), token);
              }
              dialog.dismiss();
            })
        .setNegativeButton(
            negativeButton,
            (dialog, which) -> {
              dialog.dismiss();
            })
        .setCancelable(false)
        .show();
  }

  /**
   * Both loading hooks are empty, so no loading indicator is shown from this screen.
   */
  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {}

  // 返回vip等级对应的资源id
  private int getResIdByLevel(int level) {
    // Decremented first, so VIP level 2 maps to drawable_level1 and level 12 to drawable_level11.
    // Level 13 and up, and any value not matched, falls to drawable_level12. The only caller
    // passes levels above 1, so the decremented value is at least 1.
    level--;
    switch (level) {
      case 1:
        return R.drawable.drawable_level1;
      case 2:
        return R.drawable.drawable_level2;
      case 3:
        return R.drawable.drawable_level3;
      case 4:
        return R.drawable.drawable_level4;
      case 5:
        return R.drawable.drawable_level5;
      case 6:
        return R.drawable.drawable_level6;
      case 7:
        return R.drawable.drawable_level7;
      case 8:
        return R.drawable.drawable_level8;
      case 9:
        return R.drawable.drawable_level9;
      case 10:
        return R.drawable.drawable_level10;
      case 11:
        return R.drawable.drawable_level11;
      default:
        return R.drawable.drawable_level12;
    }
  }
}
