/*
 * Holds a success result code and domain-key strings; two match the Domain-Name header values the
 * service interfaces use.
 */
package com.gardania.client.website.mvp.model.api;

public interface Api {

    int REQUEST_SUCCESS = 0;

    public final static String APP_LIVE_NAME = "APP_DOMAIN_NAME";
    public final static String APP_EVENT_NAME = "APP_EVENT_NAME";
    public final static String APP_CASHIER_NAME = "APP_CASHIER_NAME";
}
