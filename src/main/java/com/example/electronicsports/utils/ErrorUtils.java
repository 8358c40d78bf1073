/*
 * Turns a failed request's Throwable into a short Chinese message and shows it in a confirm-only
 * dialog. handleResponseError picks the message from the exception type and hands HTTP failures to
 * convertStatusCode, which maps well-known status codes. The dialog title combines the
 * system-notice string with the app name and version.
 */
package com.example.electronicsports.utils;

import android.app.Activity;
import android.net.ParseException;

import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 系统错误的处理
 */
public class ErrorUtils {

    /**
     * Must be called on the main thread, since it builds and shows a dialog.
     */
    public static  void  onFailureResult(Activity mActivity, Throwable t){
            String sApp = PhoneUtil.getAppName(mActivity);
            String sVec = PhoneUtil.getAppVersion(mActivity);
            // With app name "ES" and version "1.0", the result reads "<notice>(ES_1.0)".
            String errTitle = String.format("%s(%s_%s)", mActivity.getResources().getString(R.string.msg_system_notice), sApp, sVec);
            String errorInfo = handleResponseError(t);
            if(t.toString().length() > 0){
                // A dialog shown on a finishing activity fails with a window-token error, so it is
                // skipped then.
                if(mActivity != null && !mActivity.isFinishing()){
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
                            mActivity,
                            errTitle,
                            errorInfo,
                            mActivity.getResources().getString(R.string.btnConfirm)
                    );
                }
            }else{
                if (!mActivity.isFinishing())
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
                        mActivity,
                        errTitle,
                        errorInfo,
                        mActivity.getResources().getString(R.string.btnConfirm)
                );
            }

        }

    /**
     * 统一处理请求异常，转换为文字描述
     *
     * @param t 异常信息
     * @return 错误描述信息
     */
    private static String handleResponseError(Throwable t) {
        String errorMessage = "";
        // The checks run in order and the first match wins. Order matters only where one exception
        // type extends another.
        if (t instanceof java.net.UnknownHostException) {
            errorMessage = "网络不可用";
        } else if (t instanceof java.net.SocketTimeoutException) {
            errorMessage = "请求网络超时";
        } else if (t instanceof retrofit2.HttpException) {
            HttpException httpException = (HttpException) t;
            errorMessage = convertStatusCode(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException || t instanceof JSONException || t instanceof JsonIOException) {
            errorMessage = "数据解析错误";
        } else if (t instanceof javax.net.ssl.SSLHandshakeException) {
            errorMessage = "证书验证失败";
        }else {
            // Anything unclassified, including plain IOExceptions, gets the generic unknown-error
            // text.
            errorMessage = "未知错误";
        }
        return errorMessage;
    }

    /**
     * 异常状态描述信息
     *
     * @param httpException 错误状态代码
     * @return 错误描述
     */
    private static String convertStatusCode(HttpException httpException) {
        String errorMessage;
        if (httpException.code() == 500) {
            errorMessage = "服务器发生错误";
        } else if (httpException.code() == 404) {
            errorMessage = "请求地址不存在";
        } else if (httpException.code() == 403) {
            errorMessage = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            errorMessage = "请求被重定向到其他页面";
        } else if (httpException.code() == 401) {
            errorMessage = "网络错误"; //未授权
        } else if (
                httpException.code() == 408 ||      //服务器请求超时
                httpException.code() == 502 ||      //服务器网关错误
                httpException.code() == 503 ||      //服务器维护中
                httpException.code() == 504         //服务器作为网关或代理，但是没有及时从上游服务器收到请求
        ) {
            errorMessage = "网络错误";
        } else {
            // Other codes fall back to the response's reason phrase; for example, 400 gives
            // whatever phrase the server sent, which may be empty.
            errorMessage = httpException.message();
        }
        return errorMessage;
    }
}
