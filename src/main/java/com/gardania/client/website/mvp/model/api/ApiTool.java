/*
 * Switches the backend route. Each public setter first has UrlMacroTool recompute the rst, event
 * and cashier URLs, then updateDomainUrl copies those URLs into RetrofitUrlManager under their
 * domain names, so requests that carry a matching Domain-Name header are sent to the new base URL.
 */
package com.gardania.client.website.mvp.model.api;

import android.content.Context;

import com.example.basecomponent.base.Api.UrlMacroTool;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class ApiTool {

    /**
     * true picks the main line, false the reserve line; setGlobalRouter picks the global line.
     */
    public static void setCnRouter(Boolean global, Context context) {
        // global must be non-null, because !global unboxes it. The first argument is always false
        // here, while setGlobalRouter passes true and false.
        UrlMacroTool.updateRstUrl(false, !global, context);
        UrlMacroTool.updateEventUrl(false, !global, context);
        UrlMacroTool.updateCashierUrl(false, !global);
        // Must run after the three updates, since it reads the URL fields they have just
        // rewritten.
        updateDomainUrl();
    }

    public static void setGlobalRouter(Context context) {
        UrlMacroTool.updateRstUrl(true, false, context);
        UrlMacroTool.updateEventUrl(true, false, context);
        UrlMacroTool.updateCashierUrl(true, false);
        updateDomainUrl();
    }

    public static void updateDomainUrl() {
        RetrofitUrlManager.getInstance().putDomain(UrlMacroTool.APP_RST_NAME, UrlMacroTool.APP_RST_URL);
        RetrofitUrlManager.getInstance().putDomain(UrlMacroTool.APP_EVENT_NAME, UrlMacroTool.APP_EVENT_URL);
        RetrofitUrlManager.getInstance().putDomain(UrlMacroTool.APP_CASHIER_NAME, UrlMacroTool.APP_CASHIER_URL);
    }


}
