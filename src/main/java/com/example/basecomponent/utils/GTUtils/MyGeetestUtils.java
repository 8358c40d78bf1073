/*
 * Builds the verification SDK's config bean and utils object. getGtConfigBean sets bind pattern 1,
 * keeps the dialog open on outside touches, follows the system language and uses 10000 ms for both
 * the load and web view timeouts. getGeetesUtils creates a GT3GeetestUtils for the given activity.
 */
package com.example.basecomponent.utils.GTUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;

/**
 * 极验对象的创建
 */
public class MyGeetestUtils {
    /* 加载和网页超时（毫秒） */
    private static final int TIMEOUT = 10000;

    /**
     * 弹出式验证，点击外部不关闭
     */
    public static GT3ConfigBean getGtConfigBean() {
        GT3ConfigBean gt3ConfigBean = new GT3ConfigBean();
        // 1 为 bind 模式：点击按钮后直接弹出验证
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // null 时跟随系统语言
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(TIMEOUT);
        gt3ConfigBean.setWebviewTimeout(TIMEOUT);
        return gt3ConfigBean;
    }

    /**
     * 调用方设置好 gt3ConfigBean 的监听后自行 init
     */
    public static GT3GeetestUtils getGeetesUtils(AppCompatActivity activity, GT3ConfigBean gt3ConfigBean) {
        return new GT3GeetestUtils(activity);
    }
}
