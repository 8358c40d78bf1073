/*
 * Turns network failures and server responses into user-facing messages. onFailureResult maps a
 * Throwable through handleResponseError, and HTTP errors go on to convertStatusCode, then shows
 * the result in a dialog titled with the app name and version. The Response helpers read
 * BaseResponse.getCode(): 0 means success, and Constant.TOKEN_TIME_OUT means the session expired.
 * The errorResult methods either log the user out and show a go-to-login dialog, or pass
 * promptError's message to the caller's callback. Only one of those two paths runs per call.
 */
package com.gardania.client.website.app.utils;

import android.app.Activity;
import android.app.Application;
import android.net.ParseException;

import com.example.basecomponent.utils.PhoneUtil;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.gardania.client.website.R;
import com.gardania.client.website.app.custom.CustomCallBackResult;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.ui.activity.MainActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorUtils {
    public static void onFailureResult(Activity activity, Throwable e) {
        String appName = PhoneUtil.getAppName(activity);
        String appVersion = PhoneUtil.getAppVersion(activity);
        // The title is the system-notice string followed by the app name and version, joined by
        // "_" inside parentheses.
        String appNameVersion = String.format("%s(%s_%s)", activity.getResources().getString(R.string.msg_system_notice), appName, appVersion);
        // Both branches show the same dialog while the activity is not finishing; only the first
        // branch also tests activity for null.
        if (e.toString().length() > 0) {
            if (activity != null && !activity.isFinishing()) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                        appNameVersion,
                        handleResponseError(e),
                        activity.getResources().getString(R.string.confirm));
            }
        } else {
            if (!activity.isFinishing()) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                        appNameVersion,
                        handleResponseError(e),
                        activity.getResources().getString(R.string.confirm));
            }
        }

    }

    /**
     * Checks run in order and the first match wins. ParseException here is
     * android.net.ParseException. Any other Throwable returns the generic "未知错误" text.
     */
    public static String handleResponseError(Throwable e) {
        if (e instanceof UnknownHostException) {
            return "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return convertStatusCode(httpException);
        } else if (e instanceof JsonParseException || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            return "数据解析错误";
        } else if (e instanceof SSLHandshakeException) {
            return "证书验证失败";
        }
        return "未知错误";
    }

    private static String convertStatusCode(HttpException httpException) {
        String msg;
        // Codes 500, 404, 403 and 307 get a descriptive text, and 401, 408, 502, 503 and 504 get
        // "网络错误" followed by the code. Every other code falls back to Retrofit's HTTP status
        // message.
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else if (httpException.code() == 401) {
            msg = "网络错误401";
        } else if (httpException.code() == 408) {
            msg = "网络错误408";
        } else if (httpException.code() == 502) {
            msg = "网络错误502";
        } else if (httpException.code() == 503) {
            msg = "网络错误503";
        } else if (httpException.code() == 504) {
            msg = "网络错误504";
        } else {
            msg = httpException.message();
        }
        return msg;
    }

    /*统一判断返回的数据*/

    /**
     * 检查响应数据
     */
    public static <T> Boolean responseChecking(Response<BaseResponse<T>> response) {
        // True whenever a body was deserialized; it does not look at the code.
        return response.body() != null;
    }

    /**
     * 判断返回结果
     */
    public static <T> int responseResult(Response<BaseResponse<T>> response) {
        // Returns 0 for success, or the body's code otherwise. A null body reaches the else
        // branch, where requireNonNull throws NullPointerException.
        if (response.body() != null && Objects.requireNonNull(response.body()).getCode() == 0) {
            return 0;
        } else {
            return Objects.requireNonNull(response.body()).getCode();
        }
    }

    /**
     * 统一返回错误结果
     */
    public static <T> void errorResult(Application application, Activity activity, Response<BaseResponse<T>> response, Boolean isShow, CustomCallBackResult customCallBackResult) {
        // On session expiry, the stored login is cleared before the dialog is shown, and the
        // callback is not invoked. Otherwise the message goes only to the callback.
        if (sessionTimeOut(response)) {
            PrefUtils.getInstance(application).loginOut();
            PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(application, activity,
                    activity.getResources().getString(R.string.msg_system_notice),
                    activity.getResources().getString(R.string.msg_session_out),
                    activity.getResources().getString(R.string.confirm));
        } else {
            String message = promptError(response, isShow);
            customCallBackResult.onReturnCallBackResponse(message);
        }
    }

    /**
     * 统一返回错误结果   登录调用 特殊处理
     */
    public static <T> void errorResultLogin(Application application, Activity activity, Response<BaseResponse<T>> response, Boolean isShow, CustomCallBackResult customCallBackResult) {
        if (sessionTimeOut(response)) {
            PrefUtils.getInstance(application).loginOut();
            // Same flow as errorResult, but the session message is a fixed string rather than a
            // string resource.
            PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(application, activity,
                    activity.getResources().getString(R.string.msg_system_notice),
                    "登录超时，请重新登录",
                    activity.getResources().getString(R.string.confirm));
        } else {
            String message = promptError(response, isShow);
            customCallBackResult.onReturnCallBackResponse(message);
        }
    }

    /**
     * 提示错误信息
     */
    public static <T> String promptError(Response<BaseResponse<T>> response, Boolean isShow) {
        String message;
        // isShow chooses between getMsg() and getMessage() from the body. A null body or a code of
        // 0 yields the fixed "提交异常" text.
        if (response.body() != null && Objects.requireNonNull(response.body()).getCode() != 0) {
            if (isShow) {
                message = Objects.requireNonNull(response.body()).getMsg();
            } else {
                message = Objects.requireNonNull(response.body()).getMessage();
            }
        } else {
            message = "提交异常";
        }
        return message;
    }

    /**
     * 处理session过期
     */
    public static <T> Boolean sessionTimeOut(Response<BaseResponse<T>> response) {
        // A null body counts as not expired.
        return response.body() != null && Objects.requireNonNull(response.body()).getCode() == Constant.TOKEN_TIME_OUT;
    }

    public static void logout(Application application, Activity activity) {
        // Clears the stored login first, then opens MainActivity.
        PrefUtils.getInstance(application).loginOut();
        Utils.intentAct(activity, MainActivity.class);
    }

}
