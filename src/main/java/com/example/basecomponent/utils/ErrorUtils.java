/*
 * Turns a request failure into an alert. handleResponseError maps the exception type to a short
 * message, using the status code for HTTP errors. onFailureResult shows that message in a dialog
 * titled with the notice string, app name and version.
 */
package com.example.basecomponent.utils;

import android.app.Activity;

import com.example.basecomponent.R;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 请求异常的提示
 */
public class ErrorUtils {

    /**
     * 弹窗提示错误，标题带应用名和版本号
     */
    public static void onFailureResult(Activity activity, Throwable t) {
        // No dialog is shown for a finishing activity, since its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        // The title reads notice(appName_version), e.g. "(MyApp_1.2.0)" as the suffix for version
        // 1.2.0.
        String title = String.format("%s(%s_%s)", activity.getResources().getString(R.string.msg_system_notice),
                PhoneUtil.getAppName(activity), PhoneUtil.getAppVersion(activity));
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, title, handleResponseError(t),
                activity.getResources().getString(R.string.btnConfirm));
    }

    /**
     * 异常转为文字描述
     */
    private static String handleResponseError(Throwable t) {
        // Checks run in order and the first matching type wins; anything unmatched is reported as
        // an unknown error.
        if (t instanceof UnknownHostException) {
            return "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (t instanceof HttpException) {
            return convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            return "数据解析错误";
        } else if (t instanceof SSLHandshakeException) {
            return "证书验证失败";
        }
        return "未知错误";
    }

    private static String convertStatusCode(HttpException httpException) {
        // Only 500, 404 and 403 get their own text; other codes such as 502 fall through to the
        // generic network error.
        switch (httpException.code()) {
            case 500:
                return "服务器发生错误";
            case 404:
                return "请求地址不存在";
            case 403:
                return "请求被服务器拒绝";
            default:
                return "网络错误";
        }
    }
}
