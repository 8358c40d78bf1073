/*
 * Chooses the event host at construction, with the same line rules as the cashier request base. It
 * reads the BaseRouter singleton's global and main flags and takes a host from UrlMacroTool's
 * global, main or reserve event list. It hands that host to the parent with setBaseUrl.
 */
package com.example.basecomponent.base.Api;

import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.SoftReference;

/**
 * 选秀业务请求，按当前线路选择选秀域名
 */

public abstract class BaseApiStringRvent extends BaseApiString {
    /* 网络请求地址 */
    public String baseUrl = "https://default.api.example/";

    private String method = "";
    /**
     * 默认超时时间
     */
    private int connectionTime = 5;
    /**
     * 有网络情况下的本地缓存时间
     */
    private int cookieNetWorkTime = 60;
    /**
     * 无网络的情况下本地缓存时间
     */
    private int cookieNoNetWorkTime = 60 * 60 * 24 * 30;

    /* 设置超时重连 */
    private int retryCount = 3;
    /*设置超时重连时间*/
    private long retryDelay = 100;
    /*设置超时重连叠加时间*/
    private long retryIncreaseDelay = 10;


    /**
     * 是否需要缓存处理
     */
    private boolean cache;

    /**
     * 是否需要弹出ProgressDialog
     */
    private boolean showProgress;

    /**
     * 是否可以点击
     */
    private boolean cancel;

    private String cacheUrl;

    private HttpOnNextListener listener;
    private SoftReference<RxAppCompatActivity> rxAppCompatActivity;

    public BaseApiStringRvent(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);

        // Every branch below reassigns baseUrl, so the host that reaches setBaseUrl always depends
        // on the router flags.
        baseUrl = UrlMacroTool.randomCNMainEventUrls();

        if (BaseRouter.getInstance().isGlobalLine()) {
            baseUrl = UrlMacroTool.randomGlobalEventUrls();
        } else if (BaseRouter.getInstance().isCnMainLine()) {
            // With two main hosts, each instance gets one of them with equal chance.
            baseUrl = UrlMacroTool.randomCNMainEventUrls();
        } else {
            baseUrl = UrlMacroTool.randomCNReserveEventUrls();
        }
        // The chosen host is also kept in the public baseUrl field, so callers can read which host
        // this request was bound to.
        setBaseUrl(baseUrl);

    }
}
