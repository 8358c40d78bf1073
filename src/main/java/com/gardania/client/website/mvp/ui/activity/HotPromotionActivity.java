/*
 * Shows a list of hot promotions on a swipe-back screen, with the presenter supplying both data
 * and list setup. initData sets up the top bar, reads the stored login and, if there is one,
 * requests promotions with its token. Replies come back through handleMessage: code 30 fills the
 * RecyclerView, and -1 or 400 show an alert. Clicking the left icon closes the activity.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.HotPromotionPresenter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class HotPromotionActivity extends SwipeBackBaseActivity<HotPromotionPresenter>
    implements IView {

  @BindView(R.id.ivLeftIcon) ImageView ivLeftIcon;
  @BindView(R.id.tvMiddleText) TextView tvMiddleText;
  @BindView(R.id.rvHotPromotion) RecyclerView rvHotPromotion;
  LoginInfo login = new LoginInfo();
  /**
   * Starts empty and changes only when a login is found; the same token is passed to the presenter
   * again when the list is set up.
   */
  String token = "";

  @Override public void initData(@Nullable Bundle savedInstanceState) {

    // obtainPresenter is marked Nullable, so each use is guarded; with no presenter or no login,
    // no request is made and the list stays empty.
    if ( null != mPresenter ) {

      mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);
      login = mPresenter.getLoginInfo();

      if ( null != login ) {
        token = login.getToken();
        // The message obtained for this view carries the reply back to handleMessage.
        mPresenter.hotPromotion(PresenterKit.obtainMessage(this), token);
      }
    }
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArtUtils.snackbarText(message);
  }

  /**
   * Switches on message.what: -1 shows a fixed system-issue text, 400 shows the text carried in
   * message.str, and 30 hands message.obj to the presenter to build the list.
   */
  @Override public void handleMessage(@NonNull Message message) {
    Preconditions.checkNotNull(message);

    String str;

    switch ( message.what ) {

      // system issue
      case -1 :

        str = getResources().getString( R.string.msg_system_issues );
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton( this,  getResources().getString( R.string.msg_system_notice ),  str, getResources().getString( R.string.confirm ));
        break;

      // notice text sent along with the message
      case 400:
        str = message.str;
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton( this,  getResources().getString( R.string.msg_system_notice ), str, getResources().getString( R.string.confirm ) );
        break;

      case 30 :

        // Raw cast; the element type is whatever the presenter put into obj.
        List promotionList = (List) message.obj;

        if ( null != mPresenter ) {
          mPresenter.setupRecyclerView(rvHotPromotion, promotionList, token);
        }

      default:
        break;

    }
  }

  /**
   * Returns the layout resource that the base activity inflates.
   */
  @Override public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_hot_promotion;
  }

  /**
   * Optional lets the binding skip this listener when rlLeftIcon is absent from the layout.
   */
  @OnClick({R.id.rlLeftIcon})
  @Optional
  public void onClick(View v) {

      int view_id = v.getId();

      switch (view_id) {
        case R.id.rlLeftIcon:
          finish();
          break;
      }
  }

  @Override @Nullable public HotPromotionPresenter obtainPresenter() {
    // The presenter gets the app component, the application and this view, so its results are
    // delivered back to handleMessage here.
    return new HotPromotionPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
  }
}
