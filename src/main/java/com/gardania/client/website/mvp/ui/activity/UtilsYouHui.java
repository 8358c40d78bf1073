/*
 * Opens a promotion, VIP or gift-package page in WebViewActivity, chosen by type, with the user's
 * token appended. When BaseUrl's cached base for that type is empty, or type is not 0, 1 or 2, it
 * fetches the page configuration over HTTP. It caches any returned URLs into BaseUrl's static
 * fields and then opens the page. Because those fields are shared, a fetch that returns an h5Url
 * lets later calls for types 1 and 2 open directly, and one that returns a url does the same for
 * type 0.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.model.PromotionPageEntity;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.PromotionPageAllApi;

import java.lang.reflect.Type;

public class UtilsYouHui {


    /**
     * When the HTTP path is taken, activity must be an RxAppCompatActivity, since it is cast to
     * that type for the request.
     */
    public static void getPromotionPage(Activity activity, String token, int type) {
        String finalToken = token;

        // Fast path: type 2 opens the gift-package page under the cached VIP base, with no network
        // call.
        if (!TextUtils.isEmpty(BaseUrl.URL_VIP) && type == 2) {
            String url = "" + BaseUrl.URL_VIP + "/wap/personal/gift_package.html?token=" + finalToken;
            Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class,url,Constant.WEB_warehouse);
        } else if (!TextUtils.isEmpty(BaseUrl.URL_YOUHUI) && type == 0) {
            String url = "" + BaseUrl.URL_YOUHUI;
            // Picks the token separator from the URL's shape. "p?a=1" contains "=" and becomes
            // "p?a=1&token=T"; "p?" ends with "?" and becomes "p?token=T"; "p" also becomes
            // "p?token=T".
            url = url + (url.contains("=") ? "&token=" : url.endsWith("?") ? "token=" : "?token=") + finalToken;
            Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,0);

        } else if (!TextUtils.isEmpty(BaseUrl.URL_VIP) && type == 1) {
            // Type 1 opens the VIP page under the cached base, with header-hiding and deposit-link
            // parameters and the title "VIP".
            String vip = "" + BaseUrl.URL_VIP + "/wap/vip/vip_new.html?headCode=hide&token=" + finalToken + "&depositUrl=xws-client://xws.client.app/deposit";
            Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, vip,Constant.WEB_KIT,"VIP");
       } else {
            // Taken when the cached base for the requested type is empty, or for any other type
            // value. For other values the response is still cached but no page opens: type 3, for
            // example, ends after updating BaseUrl.
            HttpOnNextListener promotionPageApi = new HttpOnNextListener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onNext(String tag, String result) {
                    LogUtils.e(tag, "onNext: " + result);
                    // Gson parses the raw string here. A null result, as from an empty body, ends
                    // the callback without caching or opening anything.
                    Type typeReflection = TypeToken.get(PromotionPageEntity.class).getType();
                    Gson gson = new GsonBuilder().create();
                    PromotionPageEntity promotionPageEntity = gson.fromJson(result, typeReflection);
                    if (promotionPageEntity == null) {
                        return;
                    }
                    // Non-empty URLs from the response overwrite the static caches before the page
                    // is chosen, so the checks below see the fresh values.
                    if (promotionPageEntity.getData() != null) {
                        if (!TextUtils.isEmpty(promotionPageEntity.getData().getUrl())) {
                            BaseUrl.URL_YOUHUI = promotionPageEntity.getData().getUrl();
                        }
                        if (!TextUtils.isEmpty(promotionPageEntity.getData().getH5Url())) {
                            BaseUrl.URL_VIP = promotionPageEntity.getData().getH5Url();
                        }
                        // With data present, type 0 opens the built-in promotion list when no
                        // promotion URL is cached. Otherwise it opens the response's url with the
                        // token appended the same way as the fast path.
                        if (type == 0) {
                            if (TextUtils.isEmpty(BaseUrl.URL_YOUHUI)) {
                                String url = "" + UrlMacroTool.APP_RST_URL + "/rest/api/promotionList?token=" + finalToken;
                                Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,0);

                            } else {
                                String url = "" + promotionPageEntity.getData().getUrl();
                                url = url + (url.contains("=") ? "&token=" : url.endsWith("?") ? "token=" : "?token=") + finalToken;
                                Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,0);
                            }
                        } else if (type == 1) {
                            // Type 1 falls back to the built-in promotion base when no VIP base is
                            // cached.
                            if (TextUtils.isEmpty(BaseUrl.URL_VIP)) {
                                String vip = "" + UrlMacroTool.APP_PROMOTION_URL + "/wap/vip/vip_new.html?headCode=hide&token=" + finalToken + "&depositUrl=xws-client://xws.client.app/deposit";
                                Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, vip,Constant.WEB_KIT,"VIP");

                            } else {
                                String url = "" + BaseUrl.URL_VIP + "/wap/vip/vip_new.html?headCode=hide&token=" + finalToken + "&depositUrl=xws-client://xws.client.app/deposit";
                                Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,Constant.WEB_KIT,"VIP");

                            }
                        } else if (type == 2) {
                            // Type 2 opens only when a VIP base is now cached; otherwise nothing
                            // is shown.
                            if (!TextUtils.isEmpty(BaseUrl.URL_VIP)) {
                                String url = "" + BaseUrl.URL_VIP + "/wap/personal/gift_package.html?token=" + finalToken;
                                Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,Constant.WEB_warehouse);
                            }
                        }
                    } else {
                        // Without data, no cache is updated and only types 0 and 1 open their
                        // built-in fallback pages; type 2 opens nothing.
                        if (type == 0) {
                            String url = "" + UrlMacroTool.APP_RST_URL + "/rest/api/promotionList?token=" + finalToken;
                            Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,0);

                        } else if (type == 1) {
                            String url = "" + UrlMacroTool.APP_PROMOTION_URL + "/wap/vip/vip_new.html?headCode=hide&token=" + finalToken + "&depositUrl=xws-client://xws.client.app/deposit";
                            Utils.returnBundleIntentWithoutFinish(activity,WebViewActivity.class, url,Constant.WEB_KIT,"VIP");

                        }
                    }
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    // A request failure is logged and reported with a generic system-issue dialog,
                    // and no page opens.
                    LogUtils.e(tag, "onError: " + e.getMessage());

                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice),
                            activity.getResources().getString(R.string.msg_system_issues), "确定");
                }
            };
            // The request is tied to the cast activity and sent through the shared HttpManager;
            // the result arrives in the listener above.
            PromotionPageAllApi promotionPageAllApi = new PromotionPageAllApi("PromotionPageAllApi", promotionPageApi, (RxAppCompatActivity) activity);
            HttpManager.getInstance().doHttpDealString(promotionPageAllApi, "");
        }
    }
}
