/*
 * The base for a request whose response callers parse themselves. It holds the same per-request
 * settings as BaseApi, each with a getter and most with a setter: base URL, method, timeouts,
 * cache times, retry values, display and error flags, the log-upload flag and the cache key. It
 * also keeps the callback and a soft reference to the activity. Subclasses build the Retrofit
 * Observable in getObservable. Unlike BaseApi it is not a Function, so nothing here checks a
 * result code or unwraps data.
 */
package com.example.basecomponent.base.Api;

import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.lang.ref.SoftReference;

import retrofit2.Retrofit;

/**
 * 请求数据统一封装类，返回原始字符串，由调用方自行解析
 */
public abstract class BaseApiString {
    /* 网络请求地址，未设置时用 rst 域名 */
    private String baseUrl = UrlMacroTool.APP_RST_URL;
    /* 方法名，回调时作为 tag */
    private String method = "";
    /**
     * 默认超时时间（秒）
     */
    private int connectionTime = 5;
    /**
     * 有网络情况下的本地缓存时间（秒）
     */
    private int cookieNetWorkTime = 60;
    /**
     * 无网络的情况下本地缓存时间（秒）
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

    /**
     * 是否统一处理错误（toast、弹窗）
     */
    private boolean needErrorManage = true;

    /**
     * HTTP 错误时是否弹出服务器返回的错误信息
     */
    private boolean showError = true;

    /**
     * 日志上传：-1 立刻上传，大于 1 上传，其它不上传
     */
    private int isneedUpLoadLog;

    /* 缓存的键，未设置时用 baseUrl+method */
    private String cacheUrl;

    private HttpOnNextListener listener;
    /**
     * A SoftReference lets the activity be collected under memory pressure; getRxAppCompatActivity
     * then returns null.
     */
    private SoftReference<RxAppCompatActivity> rxAppCompatActivity;

    /**
     * Both values go through the setters, so the activity is wrapped in a SoftReference from the
     * start.
     */
    public BaseApiString(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        setListener(listener);
        setRxAppCompatActivity(rxAppCompatActivity);
    }

    /**
     * 设置参数
     */
    public abstract Observable getObservable(Retrofit retrofit);

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Replaces the default rst URL; this also changes what getUrl returns while no cacheUrl is
     * set.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getConnectionTime() {
        return connectionTime;
    }

    public int getCookieNetWorkTime() {
        return cookieNetWorkTime;
    }

    public void setCookieNetWorkTime(int cookieNetWorkTime) {
        this.cookieNetWorkTime = cookieNetWorkTime;
    }

    /**
     * The default is 60*60*24*30 = 2,592,000 seconds, which is 30 days.
     */
    public void setCookieNoNetWorkTime(int cookieNoNetWorkTime) {
        this.cookieNoNetWorkTime = cookieNoNetWorkTime;
    }

    public int getCookieNoNetWorkTime() {
        return cookieNoNetWorkTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Overrides the default of 3.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public long getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isNeedErrorManage() {
        return needErrorManage;
    }

    public void setNeedErrorManage(boolean needErrorManage) {
        this.needErrorManage = needErrorManage;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public int getIsneedUpLoadLog() {
        return isneedUpLoadLog;
    }

    /**
     * The default of 0 falls under the no-upload case of the field's rule.
     */
    public void setIsneedUpLoadLog(int isneedUpLoadLog) {
        this.isneedUpLoadLog = isneedUpLoadLog;
    }

    /**
     * Setting null or "" restores getUrl's fallback to baseUrl followed by method.
     */
    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    /**
     * 缓存和日志用的地址
     */
    public String getUrl() {
        // baseUrl and method are joined with no separator; with the default empty method, the
        // result is just baseUrl.
        if (cacheUrl == null || "".equals(cacheUrl)) {
            return getBaseUrl() + getMethod();
        }
        return cacheUrl;
    }

    public HttpOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpOnNextListener listener) {
        this.listener = listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        // Returns null once the activity has been collected.
        return rxAppCompatActivity.get();
    }

    public void setRxAppCompatActivity(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = new SoftReference<>(rxAppCompatActivity);
    }
}
