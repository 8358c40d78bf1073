/*
 * Hosts one web page whose address, page type and optional title arrive as intent extras, and sets
 * up the title bar and WebView for that type. init appends a way=PHONE query parameter, asks the
 * presenter to check the stored login token, and calls webViewSetup, which configures the WebView
 * and loads either the URL or a token-based deposit page; a successful login check calls
 * webViewSetup again. The nested WebViewClient routes app-scheme and external-scheme links and
 * shows a retry layout on network failures. The WebChromeClient, attached only for the support
 * type, runs the file chooser, whose result comes back through onActivityResult.
 */
package com.example.electronicsports.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.WebViewContract_button;
import com.example.electronicsports.custom.LoadingDialog;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.WebViewPresenter_button;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.StringKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class WebViewActivity extends BaseActivity<WebViewPresenter_button> implements WebViewContract_button.View {
    @BindView(R.id.includeTopBar)
    View includeTopBar;
    @BindView(R.id.wvPage)
    WebView wvPage;
    /**
     * Read from the "value" extra; it stays empty when there are no extras, and becomes null if
     * the bundle lacks that key.
     */
    String url = "";
    String title = "";
    /**
     * Page type from the "value2" extra; the default of -1 skips the title and the early
     * webViewSetup call in init, so the page then loads only after a successful login check.
     */
    int type = -1;
    LoadingDialog dialog;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    /**
     * Replaced in init by the stored login info, which may be null; the token is read only when it
     * is not.
     */
    UserInfoEntity login = new UserInfoEntity();
    String token = "";
    /**
     * Pending upload callback for the pre-Lollipop openFileChooser path; it is answered once in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending upload callback for the Lollipop-and-later onShowFileChooser path; the WebView
     * expects exactly one answer for each callback it hands over.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Set to "file:" plus the capture file's absolute path, so onActivityResult can parse it back
     * into a Uri when the camera returns no data.
     */
    private String cameraPhotoPath;
    /**
     * One request code shared by both chooser launches and the permission requests in
     * onShowFileChooser.
     */
    private static final int FCR = 1;
    private Gson gson = new GsonBuilder().create();
    /**
     * When true, the chooser allows multiple selection and onActivityResult collects the picked
     * items from ClipData.
     */
    private boolean multiple_files = false;

    @Override
    protected int getViewResId() {
        return R.layout.activity_web_view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        // Shown before any loading starts; it is closed in onPageFinished or onStop, whichever
        // comes first.
        dialog = new LoadingDialog(this, getResources().getString(R.string.pleaseWait), true);
        dialog.show();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras are read by the fixed keys "value", "value2" and "value3" for URL, type and
            // title.
            url = bundle.getString("value");
            type = bundle.getInt("value2");
            title = bundle.getString("value3");
            if (!TextUtils.isEmpty(url)) {
                // Appends way=PHONE only when it is missing: "h/p" becomes "h/p?way=PHONE", "h/p?"
                // becomes "h/p?way=PHONE", "h/p?a=1" becomes "h/p?a=1&way=PHONE", and a URL
                // already containing way=PHONE is left unchanged.
                url = url.contains("way=PHONE") ? url : url.contains("?") ? url.endsWith("?") ? url + "way=PHONE" : url + "&way=PHONE" : url + "?way=PHONE";
            }
        }

        // The presenter must get the view and activity before the check; checkLoginStatusSuc or
        // checkLoginStatusFail later receives the reply.
        if (mPresenter != null) {
            mPresenter.setVAndActivity(this, this);
            login = Utils.getLoginInfo(getApplication());
            if (null != login) {
                token = login.getToken();
                mPresenter.checkLoginStatus(token);
            }
        }

        // A null URL skips the title setup, the top-bar buttons and the system UI listener
        // entirely.
        if (url != null) {
            if (mPresenter != null) {
                // The type picks a fixed title here; type 1 and any unmatched type leave the title
                // text unchanged.
                if (type != -1) {
                    ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
                    if (type == 0) {
                        tvMiddleText.setText("优惠");
                    } else if (type == 1) {

                    } else if (type == 2) {
                        tvMiddleText.setText("电竞");
                    } else if (type == 3) {
                        tvMiddleText.setText(getResources().getString(R.string.profileSavingLabel));
                    } else if (type == Constant.WEB_SUPPORT) {
                        tvMiddleText.setText("在线客服");
                    } else if (type == Constant.WEB_PROMOTION) {
                        tvMiddleText.setText("优惠领取区");
                    } else if (type == Constant.WEB_LHSPORT) {
                        tvMiddleText.setText("体育赛事");
                    }else if (type == Constant.WEB_GAMES_ENTERTAINMENT) {
                        tvMiddleText.setText("真人娱乐");

                    }else if(type == Constant.WEB_GAMES_FISH_CATCHING){
                        tvMiddleText.setText("捕鱼");

                    }else if(type == Constant.WEB_SLOT_MACHINES){
                        tvMiddleText.setText("老虎机");

                    }else if(type == Constant.WEB_SLOT_MACHINES_GAMES){
                        tvMiddleText.setText(Constant.WEB_SLOT_MACHINES_GAMES_NAME + "游戏大厅");

                    }else if(type == Constant.WEB_warehouse){
                        tvMiddleText.setText("仓库");
                    }else if(type == Constant.GC_LOOT_BOX){
                        tvMiddleText.setText("夺宝");
                    }

                    // A non-blank title extra always wins over the type-based title set just
                    // above.
                    if (StringKit.notBlank(title)) {
                        tvMiddleText.setText(title);
                    }

                    // All three branches call webViewSetup, so every type other than -1 loads in
                    // init, and the login check may then load the page a second time.
                    if (type == 2) {
                        webViewSetup();
                    } else if (type == Constant.WEB_SUPPORT || type == Constant.WEB_PROMOTION || type == Constant.WEB_LHSPORT ||
                            type == Constant.WEB_GAMES_ENTERTAINMENT || type == Constant.WEB_GAMES_FISH_CATCHING
                            || type == Constant.WEB_SLOT_MACHINES || type == Constant.WEB_SLOT_MACHINES_GAMES) {
                        webViewSetup();
                    } else {
                        webViewSetup();
                    }
                }
            }

            // Shows the refresh, full-screen and open-in-browser buttons of the top bar.
            initTab();
            // 系统栏重新显示且窗口不是全屏时恢复标题栏
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                // The bitwise test is zero when the system bars are visible again, for example
                // after a swipe, and that is when the top bar comes back unless the window is
                // still full screen.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    if (!Utils.isFullScreen(WebViewActivity.this)) {
                        exitFullScreen();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Lollipop and later answer the array callback from onShowFileChooser; older versions
        // answer the single-Uri callback from openFileChooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stays null on cancel or on an empty result, and the WebView treats a null answer as
            // no file chosen.
            Uri[] results = null;

            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FCR) {
                    if (null == fileCallbackArray) {
                        return;
                    }
                    // A camera capture written to EXTRA_OUTPUT returns no data Uri, so the saved
                    // photo path is used in its place.
                    if (intent == null || intent.getData() == null) {
                        //Capture Photo if no image available
                        if (cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        // A single pick arrives as the data string; only when it is absent are
                        // multiple picks read from ClipData.
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else {
                            if (multiple_files) {
                                if (intent.getClipData() != null) {
                                    final int numSelectedFiles = intent.getClipData().getItemCount();
                                    results = new Uri[numSelectedFiles];
                                    for (int i = 0; i < numSelectedFiles; i++) {
                                        results[i] = intent.getClipData().getItemAt(i).getUri();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any request code reaching this point answers and clears a pending callback, with
            // null unless a result was built above.
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(results);
                fileCallbackArray = null;
            }
        } else {
            if (requestCode == FCR) {
                if (null == fileCallback) return;
                // A cancelled result or a missing intent answers the callback with null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and finishes the screen only when no earlier page
        // remains; either way the key is consumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wvPage.canGoBack()) {
                wvPage.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog if the page never finished before the screen was hidden.
        if (dialog != null) {
            dialog.close();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewSetup() {
        // History, form data and cache are cleared on each call, including the second call from
        // the login check.
        wvPage.clearHistory();
        wvPage.clearFormData();
        wvPage.clearCache(true);

        //TODO 确定能正常删除web缓存
        File cache = getCacheDir();
        cache.delete();

        WebSettings webSetting = wvPage.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //获取私有的Cache缓存目录 (对应包名:Android/data.../cache/)
        String appCachePath = Objects.requireNonNull(this.getExternalCacheDir()).getAbsolutePath();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);  // 手机在响应宽屏时不会有水平滚动条，点击放大则自动适应
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setBlockNetworkImage(false); //缓解加载慢 未加载完成的图片，WebView会进行停留，当图片加载完毕后在显示。
        //开启DOM storage
        webSetting.setDomStorageEnabled(true);

        //开启应用程序缓存
        webSetting.setDatabaseEnabled(true);
        // The database and app cache paths both point at the external cache directory resolved
        // above.
        webSetting.setDatabasePath(appCachePath);
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccess(true);
        //设置这个webview是否应该启用/禁用应用程序访问文件数据。

        if (type == Constant.WEB_SUPPORT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                wvPage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wvPage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                wvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        // An empty URL with type 3 loads the deposit page built from the login token; any other
        // case loads the stored URL.
        if ((url.length() == 0 && type == 3)) {
            loadDeposit(wvPage);
        } else {
            wvPage.loadUrl(url);
        }


        // The chrome client, and with it file upload, is installed only for the support type.
        wvPage.setWebViewClient(new myWebClient());
        if (type == Constant.WEB_SUPPORT) {
            wvPage.setWebChromeClient(new webChrome(type));
        }


    }

    private void loadDeposit(WebView wvPage) {
        // With no stored login the token is empty, so the deposit URL carries an empty token
        // parameter.
        wvPage.loadUrl(UrlMacroTool.APP_CASHIER_URL + "/app/deposit/index?token=" + token + "&osname=ANDROID&way=PHONE");
    }


    @Override
    public void checkLoginStatusSuc(String msg) {
        try {

            // Parses the presenter's raw JSON into a BaseResultEntity; a null result or a parse
            // failure reaches the catch block below.
            Type type = new TypeToken<BaseResultEntity>() {

            }.getType();
            BaseResultEntity resultEntity = gson.fromJson(msg, type);

            // Code 0 means the token is valid, and the page is set up and loaded, possibly again
            // after init already did so.
            if (resultEntity.getCode() == 0) {
                webViewSetup();
            } else {
                // A token-expiry code shows a dialog that leads to the main screen; any other
                // non-zero code shows the server message.
                if (CheckTokenTimeOut.checkToken(resultEntity.getCode())) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), WebViewActivity.this, getResources().getString(R.string.msg_system_notice),
                            getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                } else {
                    Utils.presenterKitFail(WebViewActivity.this, getResources().getString(R.string.msg_system_notice),
                            resultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            // Any exception here, including a parse failure, falls back to a generic system-issue
            // notice.
            Utils.presenterKitFail(WebViewActivity.this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));

        }

    }

    /**
     * A failed login check leaves whatever init already loaded on screen.
     */
    @Override
    public void checkLoginStatusFail() {

    }

    /**
     * Attached only for the support page type; it stores the chooser callbacks in the activity's
     * fields so onActivityResult can answer them.
     */
    public class webChrome extends WebChromeClient {
        private int type;

        public webChrome(int type) {
            super();
            this.type = type;
        }


        // 旧版WebView的文件选择回调
        @SuppressLint("ObsoleteSdkInt")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Has no @Override; older WebViews call this method by name, and its result returns
            // through the pre-Lollipop branch of onActivityResult.
            fileCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            if (multiple_files && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FCR);
        }

        // 拍照或选择文件上传
        @Override
        @SuppressLint("InlinedApi")
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // When permissions are missing, file_permission requests them and this returns false,
            // so the WebView handles the request by default and the callback is never stored.
            if (file_permission()) {
                // Requests whichever of storage and camera is still missing, using the same
                // request code as the chooser.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (ContextCompat.checkSelfPermission(WebViewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(WebViewActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WebViewActivity.this, perms, FCR);
                } else if (ContextCompat.checkSelfPermission(WebViewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] perms2 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(WebViewActivity.this,perms2, FCR);
                } else if (ContextCompat.checkSelfPermission(WebViewActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] perms3 = {Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(WebViewActivity.this,perms3, FCR);
                }
                // An earlier callback that was never answered is cancelled with null before being
                // replaced.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                }
                // The callback stays pending until onActivityResult answers it.
                fileCallbackArray = filePathCallback;

                // The camera option is offered only when some app can handle image capture.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        ex.printStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The photo's path is kept with a "file:" prefix so it parses back into a
                        // file Uri.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                    } else {
                        // If the capture file could not be created, the camera option is dropped
                        // and only content selection is offered.
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");
                if (multiple_files) {
                    contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                Intent[] intentArray;
                // The camera intent, when present, is added as an extra choice beside the main
                // content-selection intent.
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }
                // The chooser puts content selection first and any camera intent as an initial
                // alternative, and the result arrives with request code FCR.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(chooserIntent, FCR);
                // True tells the WebView that this code will answer filePathCallback later.
                return true;
            }
            return false;
        }


    }

    /**
     * Returns true below Android M or when both storage write and camera are granted; otherwise it
     * requests both and returns false, so this upload attempt shows no chooser.
     */
    public  boolean file_permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates an empty JPEG in the public Pictures directory for the camera to write into, and
     * throws IOException if that directory cannot hold the file.
     */
    private File createImageFile() throws IOException {
        // The name becomes "img_" plus the yyyyMMdd_HHmmss time plus "_", and createTempFile adds
        // a unique part before ".jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // createTempFile makes the file itself, so the path exists before the camera app opens.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }


    @OnClick({R.id.llGoBack, R.id.tvRightText, R.id.tvRightText2, R.id.ivRightImg3, R.id.ivPullDown})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGoBack:
                finish();
                break;
            case R.id.tvRightText:
                // Refresh reloads the start URL with way=PHONE added, not whatever page is shown
                // now.
                if ((null != wvPage) && (StringKit.notBlank(url))) {
                    wvPage.loadUrl(url);
                }
                break;
            case R.id.tvRightText2:
                showFullScreen();
                break;
            case R.id.ivRightImg3:
                // Opens the start URL, not the current page, outside the app.
                Utils.intentBrowserLink(this, url);

                break;
            case R.id.ivPullDown:
                exitFullScreen();
                break;


        }
    }

    public class myWebClient extends WebViewClient {
        /**
         * Non-null while the error layout is shown; it keeps repeated network errors from building
         * a second layout.
         */
        private StatusLayoutManager statusLayoutManager;
        /**
         * Declared but not read or written in the shown code.
         */
        private boolean isError;
        private boolean isSuccess;
        /**
         * Non-null while the retry dialog built by
         * commonAlertDialogWithNegativeButtonGoToMainActivity is open.
         */
        private AlertDialog.Builder alertDialog;


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成

            // For type -2 the bar shows the loaded page's own title, unless that title is empty.
            if (type == -2) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    tvMiddleText.setText(title);
                }
            }
            super.onPageFinished(view, url);


            // The loading dialog closes after the first page finishes; close is called again on
            // later pages.
            if (dialog == null) {
                return;
            } else {
                dialog.close();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//截取URL

            // Here url is the parameter, which shadows the activity's start URL; a null URL goes
            // to the WebView's default handling.
            if (null == url) return false;
            try {

                // App links are checked for every page type before the type-specific rules below.
                if (url.equals("leihuo://member/deposit")) {
                    finish();
                    // Finishes and starts this screen again with an empty string and 3; if they
                    // arrive as URL and type, webViewSetup loads the deposit page.
                    Utils.returnBundleIntentWithoutFinish(WebViewActivity.this, WebViewActivity.class, "", 3);
                    return true;
                }
                // Links with this scheme are handed to an external app by ACTION_VIEW.
                if (url.startsWith("upwrp://")) {

                    Intent pay_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    WebViewActivity.this.startActivity(pay_intent);
                    return true;
                }
                if (url.equals("leihuo://member/login")) {
                    startActivity(new Intent(WebViewActivity.this, E_LoginActivity.class));
                    finish();
                    return true;
                }
                if (url.equals("leihuo://promotions")) {
                    Intent intent = new Intent(WebViewActivity.this, E_HotPromotionActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                }

                // 到转换界面
                if (url.equals("leihuo://lhb/transfer")) {
                    startActivity(new Intent(WebViewActivity.this, E_CurrencyExchangeActivity.class));
                    finish();
                    return true;
                }

                // External schemes, new-tab links, apk links and the client-app links are handled
                // only for types 3, 0 and WEB_KIT; other types check only the transfer page.
                if (type == 3 || type == 0 || type == Constant.WEB_KIT) {
                    //wechat pay
                    if (url.startsWith("weixin://") || url.startsWith("alipay") || url.startsWith("mailto://")
                            || url.startsWith("tel://")) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);// 设置intent的Category属性
                        // CATEGORY_BROWSABLE
                        startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("newtab:")) {
                        String newUrl = url.substring(7, url.length());

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(newUrl));
                        startActivity(intent);
                        return true;
                    }
                    // Any URL ending in .apk is handed to an external viewer rather than loaded in
                    // place.
                    if (url.endsWith(".apk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // These client-app links mirror the exchange and deposit app links above.
                    if (url.startsWith("xws-client://xws.client.app/exchange")) {
                        startActivity(new Intent(WebViewActivity.this, E_CurrencyExchangeActivity.class));
                        finish();
                        return true;
                    } else if (url.startsWith("xws-client://xws.client.app/deposit")) {
                        finish();
                        Utils.returnBundleIntentWithoutFinish(WebViewActivity.this, WebViewActivity.class, "", 3);
                        return true;
                    }
                } else if (url.contains("lhb_transfer.html")) {
                    Intent intent = new Intent(WebViewActivity.this, E_CurrencyExchangeActivity.class);
                    startActivity(intent);
                    return true;
                }

            } catch (Exception e) {
                // Any exception, such as having no app to handle an intent, drops the navigation
                // because returning true stops the WebView from loading it.
                return true;
            }
            // Both branches load into the same WebView, since this client is attached only to
            // wvPage; the URL is loaded by hand and true is returned.
            if (type == 0) {
                wvPage.loadUrl(url);
            } else {
                view.loadUrl(url);
            }

            return true;

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            //断网、连接失败或超时时显示错误页
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                // A layout that is already showing is reused, so a second failure during one load
                // does not stack another.
                if (null != statusLayoutManager) { //防止重复创建
                    return;
                }
                // The error layout is built over the rl container, and its retry button drives the
                // reload.
                statusLayoutManager = setupDefaultStatusLayoutManager(rl, new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {

                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        // The field is cleared after hiding so that a later network failure can
                        // build a fresh error layout.
                        statusLayoutManager.showSuccessLayout();
                        // url and type here are the activity's fields, so a retry reloads the
                        // start URL or the deposit page.
                        statusLayoutManager = null;
                        if ((url.length() == 0 && type == 3)) {
                            loadDeposit(wvPage);
                        } else {
                            wvPage.loadUrl(url);
                        }


                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                });
                // The error layout stays until the retry button is pressed.
                statusLayoutManager.showErrorLayout();
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            super.onReceivedHttpError(view, request, errorResponse);
            errorResponse.getStatusCode();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }




        /**
         * Shows one non-cancelable dialog whose button reloads the start URL or the deposit page;
         * the view and activity parameters are used only to build it.
         */
        public void commonAlertDialogWithNegativeButtonGoToMainActivity(WebView view,final Activity activity, String title, String msg,
                                                                         String textButton) {
            // A dialog that is already open blocks a second one until its button clears the
            // builder.
            if (alertDialog != null) {
                return;
            }

            alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton(textButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The same empty-URL, type 3 rule as webViewSetup decides between the
                            // deposit page and the start URL.
                            if ((url.length() == 0 && type == 3)) {
                                loadDeposit(wvPage);
                            } else {
                                wvPage.loadUrl(url);
                            }
                            dialog.dismiss();
                            alertDialog =null;
                        }
                    })
                    .setCancelable(false).show();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait leaves full screen and landscape enters it; any other orientation changes
        // nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showFullScreen();
        }
    }

    private void showFullScreen() {
        // The top bar is hidden and the pull-down icon becomes the only way back, along with the
        // system UI listener set up in init.
        rlTopTab.setVisibility(View.GONE);
        ivPullDown.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From Jelly Bean on, the decor view flag is used, and the listener in init watches it
            // so the bar returns when the system bars come back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void exitFullScreen() {
        rlTopTab.setVisibility(View.VISIBLE);
        ivPullDown.setVisibility(View.GONE);
        // Clearing the flags shows the system bars again, and the top bar and pull-down icon swap
        // visibility.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy so it does not outlive the activity.
        wvPage.removeAllViews();
        wvPage.destroy();
        super.onDestroy();
    }

    /**
     * Container that the error layout from onReceivedError is built over.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rlTopTab)
    RelativeLayout rlTopTab;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivPullDown)
    ImageView ivPullDown;
    @BindView(R.id.tvRightText2)
    TextView tvRightText2;
    @BindView(R.id.ivRightImg3)
    ImageView ivRightImg3;

    private void initTab() {
        // The three top-bar buttons are shown only when init had a non-null URL.
        tvRightText.setText("刷新");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText2.setText("全屏");
        tvRightText2.setVisibility(View.VISIBLE);
        ivRightImg3.setVisibility(View.VISIBLE);
    }

    @Override
    public StatusLayoutManager setupDefaultStatusLayoutManager(View view, OnStatusChildClickListener onStatusChildClickListener) {
        // Builds a StatusLayoutManager around the given view with the caller's click listener,
        // which handles the retry button on the error layout.
        return new StatusLayoutManager.Builder(view)
                .setOnStatusChildClickListener(onStatusChildClickListener)
                .build();
    }
}
