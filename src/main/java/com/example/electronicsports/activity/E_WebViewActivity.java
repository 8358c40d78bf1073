/*
 * Shows a web page inside the app in one of four modes chosen by the "value2" extra, with the page
 * address taken from the "value" extra. init appends way=PHONE to the address, sets the title for
 * the mode, and then either loads at once or, in deposit mode, first asks the presenter to check
 * the stored login token and loads only when checkLoginStatusSuc sees code 0. myWebClient shows a
 * loading dialog for each page and, depending on the mode, turns link addresses into other
 * screens, external apps or loads in the same view. In deposit mode the back key, the back press
 * and the top-left button all return to the cashier deposit page, and close the activity only when
 * already on it.
 */
package com.example.electronicsports.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.WebViewContract;
import com.example.electronicsports.custom.LoadingDialog;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.WebViewPresenter;
import com.example.electronicsports.utils.CheckInstallKit;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

public class E_WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.View {

    @BindView(R.id.includeTopBar)
    View includeTopBar;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.wvPage)
    WebView wvPage;
    /**
     * Shared by the page callbacks: each page start closes the previous dialog and makes a new
     * one, and each page finish closes it.
     */
    LoadingDialog dialog;
    /**
     * When deposit mode starts with an empty address, webViewSetup builds the cashier address
     * instead of loading this one.
     */
    String url = "";
    /**
     * Stays -1 when no extras arrive; then no title is set and nothing is loaded.
     */
    int type = -1;
    private Gson gson = new GsonBuilder().create();
    /**
     * Replaced by the stored login in deposit mode and may become null there, in which case no
     * check is made and nothing loads.
     */
    UserInfoEntity login = new UserInfoEntity();
    /**
     * Sent to the login check and placed in the cashier address; stays empty if there is no stored
     * login.
     */
    String token = "";

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_web_view;
    }

    @Override
    protected void init() {
        // The presenter must know this view before checkLoginStatus runs, so its reply can reach
        // checkLoginStatusSuc.
        mPresenter.setVAndActivity(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("value");
            type = bundle.getInt("value2");
            //统一拼接way=PHONE
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("way=PHONE")) {
                    // The query separator depends on what is already there: "page" becomes
                    // "page?way=PHONE", "page?" becomes "page?way=PHONE", and "page?x=1" becomes
                    // "page?x=1&way=PHONE". The contains check matches anywhere in the text, so an
                    // address already holding the pair is left alone.
                    if (url.contains("?")) {
                        if (url.endsWith("?")) {
                            url = url + "way=PHONE";
                        } else {
                            url = url + "&way=PHONE";
                        }
                    } else {
                        url = url + "?way=PHONE";
                    }
                }
            }
        }
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        if (type == Constant.WEB_VIEW_DEPOSIT) {
            tvMiddleText.setText(getResources().getString(R.string.profileSavingLabel));
        } else if (type == Constant.WEB_VIEW_SUPPORT) {
            tvMiddleText.setText(getResources().getString(R.string.supportLiveLabel));
        } else if (type == Constant.WEB_VIEW_OFFER) {
            tvMiddleText.setText(getResources().getString(R.string.profileOfferLabel));
        } else if (type == Constant.WEB_VIEW_PROMOTION) {
            tvMiddleText.setText(getResources().getString(R.string.hotPromotionTitle));
        }

        // Only deposit mode waits for the login check before loading; the other three modes set up
        // and load the page at once.
        if (type == Constant.WEB_VIEW_DEPOSIT) {
            login = Utils.getLoginInfo(getApplication());
            if (login != null) {
                token = login.getToken();
                mPresenter.checkLoginStatus(token);
            }
        } else if (type == Constant.WEB_VIEW_SUPPORT) {
            webViewSetup();
        } else if (type == Constant.WEB_VIEW_OFFER) {
            webViewSetup();
        } else if (type == Constant.WEB_VIEW_PROMOTION) {
            webViewSetup();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetup() {

        // Configures scripting, storage and caching for the page before loading the address.
        WebSettings settings = wvPage.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode is the baseline on Lollipop and later; support mode raises it to
            // always-allow further down.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);/* https页面中不加载http脚本 */
        }
        // requireNonNull throws if the external cache directory is unavailable, which aborts setup
        // before any page loads.
        String cacheDirPath = Objects.requireNonNull(getExternalCacheDir()).getAbsolutePath();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);/* 使用localStorage则必须打开 */
        settings.setDatabaseEnabled(true);
        // The database path and the app cache path both point to the same external cache
        // directory.
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);/* HTML5 API 中的 Application Cache 功能 */
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // Only support mode changes the layer type: hardware on KitKat and later, software on
        // older versions.
        if (type == Constant.WEB_VIEW_SUPPORT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {/* 为了支持http和https混合访问 */
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);/* 允许http与https混合使用(http内容能加载https标签) */
                wvPage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wvPage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                wvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        // The cashier page is built only in deposit mode with an empty address; any given address
        // is loaded as-is.
        if ((url.length() == 0) && (type == Constant.WEB_VIEW_DEPOSIT)) {
            loadDeposit(wvPage);
        } else {
            wvPage.loadUrl(url);
        }
        wvPage.setWebViewClient(new myWebClient());
        // Only support mode gets a chrome client; the others keep the WebView's default.
        if (type == Constant.WEB_VIEW_SUPPORT) {
            wvPage.setWebChromeClient(new webChrome());
        }
    }

    private void loadDeposit(WebView wvPage) {
        // The address is built from the cashier base, the current token, a fixed OS name and
        // way=PHONE, so an empty token yields an empty token parameter.
        String httpPromotion = UrlMacroTool.APP_CASHIER_URL + "/app/deposit/index?token=" + token + "&osname=ES_ANDROID&way=PHONE";
        wvPage.loadUrl(httpPromotion);
    }

    /**
     * Parses the reply as a BaseResultEntity. Code 0 sets up and loads the page, token-timeout
     * codes as judged by CheckTokenTimeOut show the session-out dialog, and other codes show the
     * server's message. A parse failure or any other exception shows the generic system-issue
     * message.
     */
    @Override
    public void checkLoginStatusSuc(String response) {
        try {
            // The TypeToken supplies the generic Type that Gson needs to build the result entity.
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity resultEntity = gson.fromJson(response, type);
            if (resultEntity.getCode() == 0) {
                webViewSetup();
            } else if (CheckTokenTimeOut.checkToken(resultEntity.getCode())) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), resultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void checkLoginStatusFail() {

    }

    public class webChrome extends WebChromeClient {

    }


    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Closing the old dialog first keeps dialogs from stacking when one page start follows
            // another before a finish.
            if (dialog != null) {
                dialog.close();
            }
            dialog = new LoadingDialog(E_WebViewActivity.this, getResources().getString(R.string.pleaseWait), true);
            dialog.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (dialog != null) {
                dialog.close();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            //按链接类型分发:应用内跳转、调用第三方应用或在当前WebView中加载
            if (url == null) return false;

            try {
                if (url.equals("leihuo://member/deposit")) {
                    // Closes this screen and reopens it in deposit mode with an empty address, so
                    // the new screen runs the login check and then loads the cashier page.
                    finish();
                    Utils.returnBundleIntentWithoutFinish(E_WebViewActivity.this, E_WebViewActivity.class, "", Constant.WEB_VIEW_DEPOSIT);
                    return true;
                } else if (url.startsWith("upwrp://")) {
                    // This scheme is handed to whatever app the system resolves for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if (url.equals("leihuo://member/login")) {
                    startActivity(new Intent(E_WebViewActivity.this, E_LoginActivity.class));
                    finish();
                    return true;
                } else if (url.equals("leihuo://promotions")) {
                    Intent intent = new Intent(E_WebViewActivity.this, E_HotPromotionActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                } else if (url.equals("leihuo://lhb/transfer")) {
                    startActivity(new Intent(E_WebViewActivity.this, E_CurrencyExchangeActivity.class));
                    finish();
                    return true;
                } else if ((type == Constant.WEB_VIEW_DEPOSIT) || (type == 0) || (type == Constant.WEB_VIEW_OFFER)) {
                    if (url.startsWith("weixin://") ||
                            url.startsWith("alipay") ||
                            url.startsWith("mailto://") ||
                            url.startsWith("tel://")) {
                        // For the two payment schemes, a missing app shows a short message and the
                        // link is dropped rather than opened.
                        if ((url.startsWith("weixin://")) && (!(CheckInstallKit.isWeixinAvilible(E_WebViewActivity.this)))) {
                            Snackbar.make(tvMiddleText, "您手机未安装微信，无法支付", Snackbar.LENGTH_SHORT).show();
                            return true;
                        } else if ((url.startsWith("alipay")) && (!(CheckInstallKit.isAliPayInstalled(E_WebViewActivity.this)))) {
                            Snackbar.make(tvMiddleText, "您手机未安装支付宝，无法支付", Snackbar.LENGTH_SHORT).show();
                            return true;
                        }
                        // The BROWSABLE category limits the handlers to apps that accept links
                        // opened from a browser.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("newtab:")) {
                        // Strips the seven-character "newtab:" prefix, so "newtab:x" opens "x" in
                        // an external viewer.
                        String intentUrl = url.substring(7, url.length());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(intentUrl));
                        startActivity(intent);
                        return true;
                    } else if (url.endsWith(".apk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("xws-client://xws.client.app/deposit")) {
                        finish();
                        Utils.returnBundleIntentWithoutFinish(E_WebViewActivity.this, E_WebViewActivity.class, "", Constant.WEB_VIEW_DEPOSIT);
                        return true;
                    }
                } else {
                    // In support and promotion modes, or with no mode, this page name opens the
                    // exchange screen without closing this one; any other address loads in the
                    // same view.
                    if (url.contains("lhb_transfer.html")) {
                        Intent intent = new Intent(E_WebViewActivity.this, E_CurrencyExchangeActivity.class);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

            } catch (Exception e) {
                return true;
            }
            // Reached only in deposit, offer and type 0 modes when no scheme matched; each branch
            // loads the address in the WebView and reports it as handled.
            if ((type == 0) || (type == Constant.WEB_VIEW_OFFER)) {
                wvPage.loadUrl(url);
            } else view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            //处理网页加载失败时
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            //处理http请求错误的时
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
        }
    }

    /**
     * True when the address contains the cashier deposit path, whatever its query; null or empty
     * gives false. For example "cashier/app/deposit/index?token=t" matches when the cashier base
     * is "cashier".
     */
    private boolean judgeUrlContainDeposit(String currentUrl) {
        String depositUrl = UrlMacroTool.APP_CASHIER_URL + "/app/deposit/index";
        return (currentUrl != null) && (!TextUtils.isEmpty(currentUrl)) && (currentUrl.contains(depositUrl));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key-down is consumed here. In deposit mode, a page other than the cashier
        // page goes back to the cashier page rather than through history; in other modes the
        // history is used until it runs out, then the screen closes.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (type == Constant.WEB_VIEW_DEPOSIT) {
                String currentUrl = wvPage.getUrl();
                if (!judgeUrlContainDeposit(currentUrl)) {
                    loadDeposit(wvPage);
                } else {
                    finish();
                }
            } else {
                if (wvPage.canGoBack()) {
                    wvPage.goBack();
                } else {
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.rlLeftIcon})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeftIcon:
                // Same rule as the back key in deposit mode; in other modes the button always
                // closes the screen without going back through history.
                if (type == Constant.WEB_VIEW_DEPOSIT) {
                    String currentUrl = wvPage.getUrl();
                    if (!judgeUrlContainDeposit(currentUrl)) {
                        loadDeposit(wvPage);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Outside deposit mode the default back handling applies.
        if (type == Constant.WEB_VIEW_DEPOSIT) {
            String currentUrl = wvPage.getUrl();
            if (!judgeUrlContainDeposit(currentUrl)) {
                loadDeposit(wvPage);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and wvPage must not be used after this point.
        wvPage.removeAllViews();
        wvPage.destroy();
        super.onDestroy();
    }
}
