/*
 * Relabels a screen's four bottom-bar buttons and attaches click handlers. Depending on the
 * running process name, a click opens a promotion or VIP web page, a partner-signup web page, a
 * transaction screen, a menu popup, or a pull-to-refresh. getSupportList always asks the server
 * for the signup link. getPromotionPage first uses URLs cached in static BaseUrl fields and
 * queries the server only when the one it needs is empty, storing any URLs in the reply so later
 * clicks skip the request. Both network paths cast the activity to RxAppCompatActivity and show a
 * system-issue dialog on failure, and the transaction screen needs a stored login.
 */
package com.example.electronicsports.fragment_v4;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.activity.WebViewActivity;
import com.example.electronicsports.api.PromotionPageApi;
import com.example.electronicsports.api.SupportOtherSettingApi;
import com.example.electronicsports.custom.pop.HpResultPop_V4;
import com.example.electronicsports.model.OtherSettings;
import com.example.electronicsports.model.PromotionPageEntity;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;

public class UtilsButton {

    //全部和菜单方法（加载本页相关菜单列表信息）
    public static void initButton(final Activity activity, ImageView ivAudit, TextView tvAuditTip,
                                  ImageView ivMenu, TextView tvMenuTip, ImageView ivAda, TextView tvAdaTip,
                                  ImageView ivAdd, TextView tvAddTip, RelativeLayout rlBottomRefresh, RelativeLayout rlMenu,
                                  RelativeLayout rlNoFinalize, RelativeLayout rlFinalize, final LinearLayout ll_bottom,
                                  final SmartRefreshLayout refreshLayout, final boolean isMenuCheckable) {
        // Buttons are relabelled only when the running process is not "com.gardania.client.website";
        // that process keeps the images and texts from the layout. Every click handler below
        // repeats the same check to choose its action.
        String processName = PhoneUtil.getAppProcessName(activity);
        if (!(processName.equals("com.gardania.client.website"))) {//非XWS应用
            ivAudit.setImageResource(R.drawable.dj_menu);
            tvAuditTip.setText("菜单");

            ivMenu.setImageResource(R.drawable.dj_dljm);
            tvMenuTip.setText("代理加盟");

            ivAda.setImageResource(R.drawable.dj_vip);
            tvAdaTip.setText("VIP");

            ivAdd.setImageResource(R.drawable.dj_yh);
            tvAddTip.setText("优惠");
        }
        //获取登录信息
        final UserInfoEntity loginInfo = Utils.getLoginInfo(activity);
        // With no stored login info the token is the empty string, so every URL built later ends
        // in "token=" with nothing after it; the value is captured once here and not re-read when
        // a click happens.
        final String token = loginInfo != null ? loginInfo.getToken() : "";
        //监听相关事件
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // One listener serves all four containers and tells them apart by view id; a view
                // whose id matches none of the four is ignored.
                int id = view.getId();
                if (id == R.id.rlNoFinalize) {//未结算或VIP
                    // The process name is read again on every click instead of reusing processName
                    // from setup; the outcome is the same as the check that chose the labels, so
                    // the action always matches the label shown.
                    if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){
                        // popItem 1 selects the VIP page in getPromotionPage; rlFinalize below
                        // passes 0 for the promotion list.
                        getPromotionPage(activity, token, 1);
                    } else  {
                        // The index becomes the "position" extra of the transaction screen: 0
                        // here, 1 for rlFinalize.
                        jumpBetsHistoryAction(0, activity);
                    }
                } else if (id == R.id.rlFinalize) {//已结算或优惠活动
                    if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){
                        getPromotionPage(activity, token, 0);
                    } else {
                        jumpBetsHistoryAction(1, activity);
                    }
                } else if (id == R.id.rlMenu) {//代理加盟或菜单
                    if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){//非XWS应用
                        getSupportList(activity);
                    } else {
                        // When isMenuCheckable is false this click does nothing; the popup is
                        // anchored to ll_bottom.
                        if (isMenuCheckable) {
                            new HpResultPop_V4(activity)
                                    .showPopupWindow(ll_bottom);
                        }
                    }
                } else if (id == R.id.rlBottomRefresh) {//菜单或刷新
                    if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){//非XWS应用
                        if (isMenuCheckable) {
                            new HpResultPop_V4(activity)
                                    .showPopupWindow(ll_bottom);
                        }
                    } else {
                        // autoRefresh starts the refresh layout's own refresh animation and
                        // listener, so the reload logic lives wherever that listener is set.
                        refreshLayout.autoRefresh();
                    }
                }
            }
        }, rlBottomRefresh, rlMenu, rlNoFinalize, rlFinalize);

        // Differs from the listener above only in showing the menu popup without checking
        // isMenuCheckable, so it is set only when isMenuCheckable is true.
        if (rlMenu == null && isMenuCheckable) {
            RxView.setOnClickListeners(new RxView.Action1<View>() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == R.id.rlNoFinalize) {//未结算或VIP
                        if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){
                            getPromotionPage(activity, token, 1);
                        } else {
                            jumpBetsHistoryAction(0, activity);
                        }
                    } else if (id == R.id.rlFinalize) {//已结算或优惠活动
                        if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){
                            getPromotionPage(activity, token, 0);
                        } else {
                            jumpBetsHistoryAction(1, activity);
                        }
                    } else if (id == R.id.rlMenu) {//代理加盟或菜单
                        if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){//非XWS应用
                            getSupportList(activity);
                        } else {
                            new HpResultPop_V4(activity)
                                    .showPopupWindow(ll_bottom);
                        }
                    } else if (id == R.id.rlBottomRefresh) {//菜单或刷新
                        if (!(PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website"))){//非XWS应用
                            new HpResultPop_V4(activity)
                                    .showPopupWindow(ll_bottom);
                        } else {
                            refreshLayout.autoRefresh();
                        }
                    }
                }
            }, rlBottomRefresh, rlMenu, rlNoFinalize, rlFinalize);
        }
    }

    /**
     * Opens the transaction screen at tab popItem, or the login screen instead when PrefUtils
     * reports no login.
     */
    private static void jumpBetsHistoryAction(int popItem, Activity activity) {
        if (!PrefUtils.isLogin(activity.getApplication())) {
            // Returning here means the transaction screen is not opened behind the login screen;
            // after logging in, the user has to click again.
            activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
            return;
        }
        Intent intentSingle = new Intent(activity, E_TransactionActivityForFragment.class);
        intentSingle.putExtra("position", popItem);
        activity.startActivity(intentSingle);
    }

    /**
     * Fetches the other-settings record and opens the partner-signup page in WebViewActivity,
     * titled "代理加盟", using the server's agent URL when present.
     */
    public static void getSupportList(final Activity activity) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: " + result);
                Type type = TypeToken.get(OtherSettings.class).getType();
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // If parsing gives null, the click ends with no navigation and no message.
                OtherSettings info = gson.fromJson(result, type);
                if (info != null) {
                    // An empty or missing agent URL falls back to the proxy index page under
                    // APP_PROMOTION_URL.
                    if (TextUtils.isEmpty(info.getAgenturl())) {
                        Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                UrlMacroTool.APP_PROMOTION_URL + "/wap/proxy/proxy_index.html?headCode=hide", Constant.WEB_KIT, "代理加盟");
                    } else {
                        Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                info.getAgenturl(), Constant.WEB_KIT,"代理加盟");
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Runs the base listener's error handling first, then logs and shows the generic
                // system notice dialog with one confirm button.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                        activity.getResources().getString(R.string.msg_system_notice), activity.getResources().getString(R.string.msg_system_issues),
                        "确定");
            }
        };
        // The cast requires the caller's activity to be an RxAppCompatActivity; any other Activity
        // throws ClassCastException before the request is made.
        SupportOtherSettingApi supportOtherSettingApi = new SupportOtherSettingApi("SupportOtherSettingApi",
                httpOnNextListener, (RxAppCompatActivity) activity);
        HttpManager.getInstance().doHttpDeal(supportOtherSettingApi, "");
    }

    /**
     * Opens a web page chosen by popItem: 0 is the promotion list, 1 is the VIP page and 2 is the
     * gift package. initButton passes only 0 or 1. A cached URL is used directly; otherwise a
     * request fills the cache first.
     */
    public static void getPromotionPage(final Activity activity, final String token, final int popItem) {
        //有链接了直接跳转
        if (!TextUtils.isEmpty(BaseUrl.URL_VIP) && popItem == 2) {//礼包
            Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                    BaseUrl.URL_VIP + "/wap/personal/gift_package.html?token=" + token,
                    Constant.WEB_warehouse);
        } else if (!TextUtils.isEmpty(BaseUrl.URL_YOUHUI) && popItem == 0) {//优惠
            // The suffix depends on what the base URL already holds: a base with "=" already has a
            // query and gets "&type=esport&token=", a base ending in "?" gets
            // "type=esport&token=", and any other base gets "?type=esport&token=". For example, a
            // base ending in "?id=5" with token "t" becomes that base plus "&type=esport&token=t".
            Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, BaseUrl.URL_YOUHUI +
                    (BaseUrl.URL_YOUHUI.contains("=") ? "&type=esport&token=" :
                            BaseUrl.URL_YOUHUI.endsWith("?") ? "type=esport&token=" : "?type=esport&token=") + token, 0);
        } else if (!TextUtils.isEmpty(BaseUrl.URL_VIP) && popItem == 1) {//VIP
            Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                    BaseUrl.URL_VIP + "/wap/vip/vip_new.html?headCode=hide&token="+token+"&depositUrl=xws-client://xws.client.app/deposit",
                    Constant.WEB_KIT,"VIP");
        } else {
            // Reached only when the cache cannot serve popItem. The reply both fills the cache and
            // decides the page to open.
            HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onNext(String tag, String result) {
                    LogUtils.e(tag, "onNext: " + result);
                    Type type = TypeToken.get(PromotionPageEntity.class).getType();
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    PromotionPageEntity info = gson.fromJson(result, type);
                    if (info != null) {
                        if (info.getData() != null) {
                            if (!TextUtils.isEmpty(info.getData().getUrl())){
                                // Writing the static fields is a side effect that lasts for the
                                // process, so after one successful reply later clicks take the
                                // cached branches above without a request; empty values from the
                                // server leave any earlier cache untouched.
                                BaseUrl.URL_YOUHUI = info.getData().getUrl();
                            }
                            if (!TextUtils.isEmpty(info.getData().getH5Url())){
                                BaseUrl.URL_VIP = info.getData().getH5Url();
                            }
                            // Each popItem falls back to a fixed default URL when the reply left
                            // the cache empty.
                            if (popItem == 0) {//优惠
                                if (TextUtils.isEmpty(BaseUrl.URL_YOUHUI)) {
                                    Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                            UrlMacroTool.APP_RST_URL + "/rest/api/promotionList?token=" + token,0);
                                } else {
                                    // Uses the same three-way suffix rule as the cached promotion
                                    // branch, applied to the URL just received.
                                    Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                            info.getData().getUrl() +
                                                    (info.getData().getUrl().contains("=") ? "&type=esport&token=" :
                                                            info.getData().getUrl().endsWith("?") ? "type=esport&token=" : "?type=esport&token=") + token,
                                            0);
                                }
                            } else if (popItem == 1) {//VIP
                                if (TextUtils.isEmpty(BaseUrl.URL_VIP)) {
                                    Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                            UrlMacroTool.APP_PROMOTION_URL + "/wap/vip/vip_new.html?headCode=hide&token="+token+"&depositUrl=xws-client://xws.client.app/deposit",
                                            Constant.WEB_KIT,"VIP");
                                } else {
                                    Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                            BaseUrl.URL_VIP + "/wap/vip/vip_new.html?headCode=hide&token="+token+"&depositUrl=xws-client://xws.client.app/deposit",
                                            Constant.WEB_KIT,"VIP");
                                }
                            } else if (popItem == 2) {//礼包
                                // The gift package has no default URL, so with no VIP base the
                                // click ends silently.
                                if (!TextUtils.isEmpty(BaseUrl.URL_VIP)){
                                    Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                            BaseUrl.URL_VIP + "/wap/personal/gift_package.html?token=" + token,
                                            Constant.WEB_warehouse);
                                }
                            }
                        } else {
                            // A reply without a data object never touches the cache and opens the
                            // default promotion or VIP page; popItem 2 opens nothing here.
                            if (popItem == 0) {//优惠
                                Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                        UrlMacroTool.APP_RST_URL + "/rest/api/promotionList?token=" + token,0);
                            } else if (popItem == 1) {//VIP
                                Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                                        UrlMacroTool.APP_PROMOTION_URL + "/wap/vip/vip_new.html?headCode=hide&token="+token+"&depositUrl=xws-client://xws.client.app/deposit",
                                        Constant.WEB_KIT,"VIP");
                            }
                        }
                    }
                }

                @Override
                public void onError(String tag, Throwable e) {
                    // Same error handling as getSupportList: base handling, a log line, then the
                    // system notice dialog.
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                            activity.getResources().getString(R.string.msg_system_notice), activity.getResources().getString(R.string.msg_system_issues),
                            "确定");
                }
            };
            PromotionPageApi promotionPageApi = new PromotionPageApi("PromotionPageApi",
                    httpOnNextListener, (RxAppCompatActivity) activity);
            // The request is sent with doHttpDealString, while getSupportList uses doHttpDeal;
            // both pass an empty string as the second argument.
            HttpManager.getInstance().doHttpDealString(promotionPageApi, "");
        }
    }
}
