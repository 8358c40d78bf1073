/*
 * Abstract request base that adds nothing to BaseApiString. Its constructor passes the listener
 * and the lifecycle-aware activity straight to the parent.
 */
package com.example.basecomponent.base.Api;

import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 请求数据统一封装类，返回 retrofit2.Response，由调用方读取状态码和响应体
 */
public abstract class BaseApi_response extends BaseApiString {

    public BaseApi_response(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }
}
