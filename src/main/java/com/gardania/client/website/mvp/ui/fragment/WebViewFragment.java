/*
 * Shows a deposit page inside a WebView, with top-bar buttons for reload, full screen and
 * open-in-browser, and a bottom bar that moves to other screens. initData reads the arguments and
 * asks the presenter for stored login info. If there is any, it starts a login check with that
 * token and stops there; handleMessage later runs webViewSetup, which configures the WebView and
 * loads the page. Without a presenter or login info, setup runs at once with an empty token. Links
 * to payment apps, mail, phone and .apk files are handed to an outside handler instead of loading
 * in place.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.WebViewPresenter;
import com.gardania.client.website.mvp.ui.activity.MainActivity;

import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * The deposit tab of the account screen: the cashier's deposit page in a web view. Arguments
 * "value" (url, empty for the cashier) and "value2" (page type, 3 = deposit). The page loads once
 * the stored login is confirmed (code 7). The account screen asks it for back navigation.
 */
public class WebViewFragment extends BaseFragment<WebViewPresenter> implements IView {
    @BindView(R.id.includeTopBar)
    View includeTopBar;
    @BindView(R.id.rlTopTab)
    RelativeLayout rlTopTab;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.ivPullDown)
    ImageView ivPullDown;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvRightText2)
    TextView tvRightText2;
    @BindView(R.id.ivRightImg3)
    ImageView ivRightImg3;
    @BindView(R.id.wvPage)
    WebView wvPage;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ivMainHome)
    ImageView ivMainHome;
    @BindView(R.id.tvMainHome)
    TextView tvMainHome;
    @BindView(R.id.ivMainReCharge)
    ImageView ivMainReCharge;
    @BindView(R.id.tvMainReCharge)
    TextView tvMainReCharge;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Empty by default, which together with type 3 makes reloadDepositUrl build the cashier
     * address.
     */
    String url = "";
    /**
     * Sent to setupTopBar and checked by reloadDepositUrl; any value other than 3 makes
     * reloadDepositUrl load url as given.
     */
    int type = 3;
    LoginInfo login = new LoginInfo();
    /**
     * Stays empty unless login info is found, and it goes into the cashier URL's query either way.
     */
    String token = "";

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to the same values as the field defaults, so a bundle without
            // them behaves like no bundle at all.
            url = bundle.getString("value", "");
            type = bundle.getInt("value2", 3);
        }
        tvRightText.setText("刷新");
        tvRightText2.setText("全屏");
        ivPullDown.setVisibility(View.GONE);
        // The recharge entry of the bottom bar is the current one.
        Utils.controlBottomNavigation(getActivity(), 1, ivMainReCharge, tvMainReCharge);
        if (mPresenter != null) {
            mPresenter.setupTopBar(includeTopBar, ivLeftIcon, tvMiddleText, type, "");
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
                // With login info present, setup waits for the presenter's answer: code 7 loads
                // the page, while -1 only shows the notice dialog.
                mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), token);
                return;
            }
        }
        // Reached when there is no presenter or getLoginInfo returns null, so the page loads with
        // an empty token.
        webViewSetup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetup() {
        WebSettings webSetting = wvPage.getSettings();
        // Compatibility mode lets an https page load some http subresources, as a browser does.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode fits a page laid out for a wider screen to the
        // WebView's width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        // Setting a WebViewClient keeps ordinary link clicks inside this WebView; returning false
        // below lets it load them itself.
        wvPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Payment apps and downloads open outside.
                if (link != null && (link.startsWith("weixin://") || link.startsWith("alipay")
                        || link.startsWith("mailto:") || link.startsWith("tel:") || link.endsWith(".apk"))) {
                    Utils.intentBrowserLink(getActivity(), link);
                    return true;
                }
                // Every other link, such as plain http or https, stays in the WebView.
                return false;
            }
        });
        // Called after the client is installed, so links on the first page also pass through the
        // check above.
        reloadDepositUrl();
    }

    /**
     * 加载充值地址: the cashier's deposit page, or the url given.
     */
    public void reloadDepositUrl() {
        // Public, so it can be reached when no WebView is bound; it then does nothing.
        if (wvPage == null) {
            return;
        }
        // Example: with no arguments, url is empty and type is 3, so the cashier address is loaded
        // with /app/deposit/index, the token, Constant.OSNAME and way=PHONE. Any non-empty url, or
        // any other type, loads url as given.
        if (url.length() == 0 && type == 3) {
            wvPage.loadUrl(UrlMacroTool.APP_CASHIER_URL + "/app/deposit/index?token=" + token + "&osname=" + Constant.OSNAME + "&way=PHONE");
        } else {
            wvPage.loadUrl(url);
        }
    }

    public boolean isCanGoBack() {
        // False before the views are bound or while the WebView has no earlier page in its
        // history.
        return wvPage != null && wvPage.canGoBack();
    }

    /**
     * Back goes one page back in the web view when it can; the key is then handled.
     */
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        // Only a back key-down with history to return to is consumed. A key-up, another key, or an
        // empty history returns false and leaves the event to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isCanGoBack()) {
            wvPage.goBack();
            return true;
        }
        return false;
    }

    /**
     * Hides both bars and shows the pull-down handle; tapping that handle is what calls
     * exitFullScreen.
     */
    private void showFullScreen() {
        rlTopTab.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        ivPullDown.setVisibility(View.VISIBLE);
    }

    private void exitFullScreen() {
        rlTopTab.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        ivPullDown.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivPullDown, R.id.tvRightText, R.id.tvRightText2, R.id.ivRightImg3,
            R.id.llGoBack, R.id.rlMainHome, R.id.rlMainReCharge, R.id.rlMainOffer, R.id.rlMainProfile})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGoBack:
                // requireNonNull throws when the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tvRightText://刷新
                reloadDepositUrl();
                break;
            case R.id.tvRightText2://全屏
                showFullScreen();
                break;
            case R.id.ivPullDown:
                exitFullScreen();
                break;
            case R.id.ivRightImg3://浏览器打开
                // Opens the page the WebView shows at that moment, which may differ from the url
                // argument after navigation.
                Utils.intentBrowserLink(getActivity(), wvPage.getUrl());
                break;
            case R.id.rlMainHome:
                Utils.intentAct(getActivity(), MainActivity.class);
                break;
            case R.id.rlMainReCharge:
                // Recharge is the current bottom entry, so tapping it reloads the deposit page
                // instead of moving to another screen.
                reloadDepositUrl();
                break;
            case R.id.rlMainOffer:
                mPresenter.intentHomeBar(PresenterKit.obtainMessage(this), getResources().getString(R.string.mainPromotion));
                break;
            case R.id.rlMainProfile:
                mPresenter.intentProfile(PresenterKit.obtainMessage(this));
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public WebViewPresenter obtainPresenter() {
        // The presenter gets the app component, the Application and the activity; requireNonNull
        // throws if the fragment is detached when this runs.
        return new WebViewPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), Objects.requireNonNull(getActivity()).getApplication(), getActivity());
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
            case 7://登录有效，加载充值页
                webViewSetup();
                break;
            // A failed check shows the system notice dialog and leaves the WebView unloaded.
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds the views.
        wvPage.destroy();
        super.onDestroyView();
    }
}
