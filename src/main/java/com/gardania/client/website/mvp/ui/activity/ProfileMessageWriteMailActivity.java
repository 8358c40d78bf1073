/*
 * Screen for writing a message, with a title and content in two text fields. The title can also be
 * picked from a fixed string-array list in a single-choice dialog. initData sets up the top bar,
 * reads the login token and loads that list. The send row hides the keyboard and hands the token,
 * title and content to the presenter's inputChecking. The outcome returns through handleMessage:
 * code 74 shows a success dialog whose button closes the screen, and -1 shows the system-error
 * dialog.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.app.AlertDialog;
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
import com.gardania.client.website.mvp.presenter.ProfileMessageWriteMailPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ProfileMessageWriteMailActivity extends SwipeBackBaseActivity<ProfileMessageWriteMailPresenter>
    implements IView {
  @BindView(R.id.ivLeftIcon)
  ImageView ivLeftIcon;
  @BindView(R.id.tvMiddleText)
  TextView tvMiddleText;
  @BindView(R.id.etWriteMailContent)
  EditText etWriteMailContent;
  @BindView(R.id.etWriteMailTitle)
  EditText etWriteMailTitle;
  /**
   * Null when there is no presenter or no login, and it is passed to inputChecking unchanged.
   */
  String token;
  LoginInfo login = new LoginInfo();
  // write mail
  int positionWriteMailQuickAccess = -1;
  /**
   * Replaced in initData by a fixed-size list backed by the resource array; it is only read
   * afterwards.
   */
  private List<String> writeMailQuickAccessList = new ArrayList<>();

  @Override
  @Nullable
  public ProfileMessageWriteMailPresenter obtainPresenter() {
    return new ProfileMessageWriteMailPresenter(
        ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_message_write_mail;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // top
    if (mPresenter != null) {
      mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
      login = mPresenter.getLoginInfo();
      if (login != null) {
        token = login.getToken();
      }
    }
    // write mail quick access
    writeMailQuickAccessList =
        Arrays.asList(getResources().getStringArray(R.array.writeMailQuickAccessListArray));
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
    switch (message.what) {
      // Code 74 means the presenter accepted the mail; the dialog's button finishes this activity.
      case 74:
        // after add successful, its will call kill current activity
        PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,
            getResources().getString(R.string.msg_system_notice),
            getResources().getString(R.string.submitSuccess),
            getResources().getString(R.string.confirm));
        break;
      // Any code other than 74 and -1 is ignored.
      default:
        break;
      case -1:
        // 表示系統錯誤
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
            getResources().getString(R.string.msg_system_notice),
            getResources().getString(R.string.msg_system_issues),
            getResources().getString(R.string.confirm));
        break;
    }
  }

  @Optional
  @OnClick({R.id.rlLeftIcon, R.id.llQuickAccessTitle, R.id.rlMessageSent})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlLeftIcon:
        finish();
        break;
      case R.id.llQuickAccessTitle:
        quickAccessWriteMailTitle();
        break;
      case R.id.rlMessageSent:
        // input checking
        Utils.hideKeyboard(this);
        if (mPresenter != null) {
          mPresenter.inputChecking(PresenterKit.obtainMessage(this), token, etWriteMailTitle.getText().toString(),
              etWriteMailContent.getText().toString());
        }
        break;
      default:
        break;
    }
  }

  /* write mail quick access */
  private void quickAccessWriteMailTitle() {
    // A null item listener means choosing a row only moves the check mark; the title changes only
    // on Confirm, and setCancelable(false) leaves the two buttons as the only way out.
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.messageWriteMessageMailTitleLabel);
    final String[] mListStrings =
        writeMailQuickAccessList.toArray(new String[writeMailQuickAccessList.size()]);
    builder
        .setSingleChoiceItems(mListStrings, positionWriteMailQuickAccess, null)
        .setCancelable(false)
        .setPositiveButton(
            getResources().getString(R.string.confirm),
            (dialog, which) -> {
              // 这里获取默认选择项索引
              int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
              if (position != -1) {
                positionWriteMailQuickAccess = position;
                // Picking the third entry gives position 2, which sets the title to list.get(2)
                // and replaces any typed text.
                etWriteMailTitle.setText(writeMailQuickAccessList.get(position));
              }
              dialog.dismiss();
            })
        .setNegativeButton(
            R.string.cancel,
            (dialog, which) -> dialog.dismiss()
        )
        .show();
  }
}
