/*
 * Hosts a WebView whose address and behaviour come from intent extras. initData reads the extras
 * and sets up the toolbar. It then either asks the presenter to check the stored login, deferring
 * webViewSetup until handleMessage receives code 7, or, with no login or no presenter, sets up and
 * loads the page at once. PageWebClient retitles banner pages, sends in-app deposit and exchange
 * links to other screens, and for some page types sends payment and download links to the system.
 * Toolbar buttons reload, toggle full screen, open the url in a browser or start a quick transfer,
 * and the bottom bar routes through the presenter or straight to other activities.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.gardania.client.website.app.utils.StringKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.WebViewPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * In-app web page: deposit (type 3 with an empty url), promotions, banners, games and the VIP page.
 * Extras: "value" the url, "value2" the page type (Constant.WEB_*), "title" a title that overrides
 * the type's, "platformCode" the game platform, which offers a quick transfer to that platform.
 * The page loads once the stored login is confirmed (code 7).
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements IView {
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
    @BindView(R.id.ivRightImg4)
    ImageView ivRightImg4;
    @BindView(R.id.wvPage)
    WebView wvPage;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Empty by default; loadPage replaces an empty url with the cashier address only when type is
     * 3.
     */
    String url = "";
    /**
     * -1 when the opener sent no type.
     */
    int type = -1;
    String title = "";
    /**
     * Left empty, it keeps the quick transfer button hidden.
     */
    String platformCode = "";
    /**
     * Replaced in initData by the presenter's login, which may be null.
     */
    LoginInfo login = new LoginInfo();
    String token = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no extras at all, every field keeps its default, so the page type is -1 and the url
        // is empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("value", "");
            type = bundle.getInt("value2", -1);
            title = bundle.getString("title", "");
            platformCode = bundle.getString("platformCode", "");
        }
        // Must follow the extras read, because initTab uses platformCode to decide whether the
        // transfer button shows.
        initTab();
        if (mPresenter != null) {
            mPresenter.setupTopBar(includeTopBar, ivLeftIcon, tvMiddleText, type, title);
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
                // The page is not loaded here; it stays blank until handleMessage receives code 7.
                mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), token);
                return;
            }
        }
        // Reached only without a presenter or a stored login, so the page loads straight away with
        // an empty token.
        webViewSetup();
    }

    private void initTab() {
        tvRightText.setText("刷新");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText2.setText("全屏");
        tvRightText2.setVisibility(View.VISIBLE);
        // The browser icon is always shown, alongside the two text buttons.
        ivRightImg3.setVisibility(View.VISIBLE);
        // Quick transfer only for a game platform's page.
        ivRightImg4.setVisibility(StringKit.notBlank(platformCode) ? View.VISIBLE : View.GONE);
        // The pull-down handle appears only in full screen, as the way back out.
        ivPullDown.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetup() {
        WebSettings webSetting = wvPage.getSettings();
        // Compatibility mode lets an https page load some http subresources, which the default
        // setting on newer Android versions would block.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        // The wide viewport together with overview mode zooms the page out to fit the screen
        // width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAllowFileAccess(true);
        // The client is attached before loading, so links on the first page are already
        // intercepted.
        wvPage.setWebViewClient(new PageWebClient());
        loadPage();
    }

    /**
     * 充值页(type 3)没有地址时打开收银台
     */
    private void loadPage() {
        if (url.length() == 0 && type == 3) {
            // Example: a token of abc gives APP_CASHIER_URL +
            // "/app/deposit/index?token=abc&osname=" + Constant.OSNAME + "&way=PHONE"; the token
            // is inserted as is.
            wvPage.loadUrl(UrlMacroTool.APP_CASHIER_URL + "/app/deposit/index?token=" + token + "&osname=" + Constant.OSNAME + "&way=PHONE");
        } else {
            // Any other case loads url unchanged, even when it is empty.
            wvPage.loadUrl(url);
        }
    }

    private class PageWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            // Banner pages (type -2) take the page's own title.
            if (type == -2 && !TextUtils.isEmpty(view.getTitle())) {
                tvMiddleText.setText(view.getTitle());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            if (link == null) {
                // Returning false lets the WebView handle the load itself.
                return false;
            }
            // Links of the VIP and promotion pages back into the app.
            if (link.startsWith("xws-client://xws.client.app/deposit")) {
                // This page finishes before the helper is called with an empty string and 3, the
                // values that loadPage pairs with the cashier page; returning true stops the
                // WebView from loading the custom scheme.
                finish();
                Utils.returnBundleIntentWithoutFinish(WebViewActivity.this, WebViewActivity.class, "", 3);
                return true;
            }
            if (link.startsWith("xws-client://xws.client.app/exchange")) {
                // The exchange screen is launched first, then this page closes.
                launchActivity(new Intent(WebViewActivity.this, CurrencyExchangeActivity.class));
                finish();
                return true;
            }
            // Payment and download links of the deposit and promotion pages open outside.
            if (type == 3 || type == 0 || type == Constant.WEB_KIT) {
                if (link.startsWith("weixin://") || link.startsWith("alipay") || link.startsWith("mailto:")
                        || link.startsWith("tel:") || link.endsWith(".apk")) {
                    Utils.intentBrowserLink(WebViewActivity.this, link);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the screen only at the first page;
        // returning true consumes the key either way.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvPage.canGoBack()) {
                wvPage.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showFullScreen() {
        rlTopTab.setVisibility(View.GONE);
        ivPullDown.setVisibility(View.VISIBLE);
        // Besides hiding the top tab, the fullscreen flag also hides the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void exitFullScreen() {
        rlTopTab.setVisibility(View.VISIBLE);
        ivPullDown.setVisibility(View.GONE);
        // Clearing the flags brings the status bar back, and the top tab returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @OnClick({R.id.ivPullDown, R.id.tvRightText, R.id.tvRightText2, R.id.ivRightImg3, R.id.ivRightImg4,
            R.id.rlMainAccount, R.id.llGoBack, R.id.rlMainHome, R.id.rlMainReCharge, R.id.rlMainOffer, R.id.rlMainProfile})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGoBack:
                finish();
                break;
            case R.id.tvRightText://刷新
                // Reloads the address from the extras, or the cashier address, not the page the
                // user navigated to.
                loadPage();
                break;
            case R.id.tvRightText2://全屏
                showFullScreen();
                break;
            case R.id.ivPullDown:
                exitFullScreen();
                break;
            case R.id.ivRightImg3://浏览器打开
                // Opens the url from the extras, which is empty for a deposit page opened without
                // one.
                Utils.intentBrowserLink(this, url);
                break;
            case R.id.ivRightImg4://额度转换
                Intent intent = new Intent(this, QuickTransferActivity.class);
                // The quick transfer screen reads the platform under this key.
                intent.putExtra("PLATFORMCODE", platformCode);
                launchActivity(intent);
                break;
            case R.id.rlMainHome:
                Utils.intentAct(this, MainActivity.class);
                break;
            case R.id.rlMainAccount:
                launchActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.rlMainReCharge:
                // The presenter picks the target by the localized label string.
                mPresenter.intentHomeBar(PresenterKit.obtainMessage(this), getResources().getString(R.string.mainTopUp));
                break;
            case R.id.rlMainOffer:
                mPresenter.intentHomeBar(PresenterKit.obtainMessage(this), getResources().getString(R.string.mainPromotion));
                break;
            case R.id.rlMainProfile:
                mPresenter.intentProfile(PresenterKit.obtainMessage(this));
                break;
        }
    }

    @Nullable
    @Override
    public WebViewPresenter obtainPresenter() {
        // Passing this view lets the presenter post its replies to handleMessage.
        return new WebViewPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 7://登录有效，加载页面
                // Each code 7 reapplies the settings and loads the page again.
                webViewSetup();
                break;
            case -1:
                // A -1 failure shows the generic notice dialog, and the page stays unloaded.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views.
        if (wvPage != null) {
            // Child views are removed before destroy, and the null check skips a WebView that was
            // never bound.
            wvPage.removeAllViews();
            wvPage.destroy();
        }
        super.onDestroy();
    }
}
