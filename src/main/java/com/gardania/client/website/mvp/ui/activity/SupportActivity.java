/*
 * Shows the support screen. It writes a header with the app version, sets up the top bar, fills a
 * local OtherSettings with fixed contact defaults and then asks the presenter for the server's
 * support settings. When message 20 arrives, both settings objects go to the presenter to build
 * the support list, and the server's domain fills the website line. Message -1 shows the
 * system-issue alert instead.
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

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.utils.PhoneUtil;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.support.OtherSettings;
import com.gardania.client.website.mvp.presenter.SupportPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * ================================================
 * 客服界面
 * <p>
 * ================================================
 */
public class SupportActivity extends SwipeBackBaseActivity<SupportPresenter> implements IView {

    //region ButterKnife
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvSupportList)
    RecyclerView rvSupportList;
    @BindView(R.id.tvSupportHeaderTitle)
    TextView tvSupportHeaderTitle;
    @BindView(R.id.tv_website)
    TextView tv_website;
    //endregion
    OtherSettings otherSettingsHardCode = new OtherSettings();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_support; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The app version is shown in parentheses after the welcome text.
        tvSupportHeaderTitle.setText("欢迎访问星河(" + PhoneUtil.getAppVersion(this) + ")");
        // Only the top bar depends on this check; the request below calls mPresenter directly.
        if (mPresenter != null) {
            //设置头部标题
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
        }
        //本地默认客服配置
        otherSettingsHardCode.setQqnumber("123456789");
        // The host part comes from UrlMacroTool at run time; only the image path is fixed.
        otherSettingsHardCode.setWechatimg(UrlMacroTool.randomStaticDomain() + "/static//image/a9ce2e26-9819-4aef-b06a-d834ac1cc2d5.png");
        otherSettingsHardCode.setLiveurl("https://chat.example/chatserver/chatwindow.aspx?planId=6&siteId=YOUR_SITE_ID");
        // The reply arrives through handleMessage.
        mPresenter.supportOtherSettings(PresenterKit.obtainMessage(this));
    }

    @Nullable
    @Override
    public SupportPresenter obtainPresenter() {
        return new SupportPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only -1 and 20 are handled; any other code is ignored.
        switch (message.what) {
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
            case 20:
                // A missing payload leaves both the list and the website line untouched.
                if (mPresenter != null && message.obj != null) {
                    // The server's settings and the local defaults both go to the presenter, which
                    // fills rvSupportList.
                    mPresenter.setupRecyclerView(rvSupportList, (OtherSettings) message.obj, otherSettingsHardCode);
                    OtherSettings otherSettings = (OtherSettings) message.obj;
                    // The server-supplied domain is appended after the fixed prefix.
                    tv_website.setText("我们的官网是" + otherSettings.getDomain());
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.rlLeftIcon)
    @Optional
    public void onClick(View v) {
        // The back icon closes the support screen.
        if (v.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }
}
