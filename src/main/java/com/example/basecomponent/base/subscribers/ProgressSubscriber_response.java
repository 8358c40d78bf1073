/*
 * Wraps one Retrofit call from a BaseApi_response as an RxJava observer: it shows a loading
 * dialog, hands results, cached results, errors and cancels to the api's HttpOnNextListener under
 * the api's method name, and reports failures to a log service. On start it may answer from the
 * cookie cache and dispose at once, so the network result is never delivered. On error it tries
 * the cache first when caching is on, else errorDo shows a message by exception type and uploads a
 * log built from timing, user and request data. The t1/t2 and sendTime fields are written in
 * onStart and onError and read when the log text is built.
 */
package com.example.basecomponent.base.subscribers;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.basecomponent.HttpPostServiceTest;
import com.example.basecomponent.R;
import com.example.basecomponent.base.Api.BaseApi_response;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.exception.HttpTimeException;
import com.example.basecomponent.base.http.HttpsUtils;
import com.example.basecomponent.base.http.cookie.CookieDbUtil;
import com.example.basecomponent.base.http.cookie.CookieResulte;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.utils.NetworkUtil;
import com.example.basecomponent.custom.LoadingDialogZLCT;
import com.example.basecomponent.model.UserInfoEntity;
import com.example.basecomponent.utils.ErrorUtils;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.PrefUtils;
import com.example.basecomponent.utils.PromptAlertDialogKit;
import com.example.basecomponent.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ProgressSubscriber_response<T> extends DisposableObserver<T> implements LoadingDialogZLCT.SSDialogCancel {
    private HttpOnNextListener mSubscriberOnNextListener;
    private ProgressDialog pd;
    private BaseApi_response apiResponse;
    /**
     * Held softly so a pending request does not keep the activity alive; every get() may return
     * null, and the dialog and toast code checks for that before using it.
     */
    private SoftReference<RxAppCompatActivity> mActivity;
    private LoadingDialogZLCT loadingDialog;
    /**
     * Gates both showing and dismissing the dialog; the constructor copies it from the api before
     * the dialog is created.
     */
    private boolean showPorgress = true;
    private boolean cancel;
    /**
     * t1 and t2 are System.nanoTime() stamps taken at start and at error; their difference divided
     * by 1,000,000.0 gives milliseconds for the log, e.g. 1,500,000,000 ns becomes 1500.0.
     */
    private long t1;
    private long t2;
    private String loginName;
    private String sendTime;

    /**
     * The dialog is created and shown here, so it appears as soon as the observer is built, even
     * before subscription starts the request.
     */
    public ProgressSubscriber_response(BaseApi_response api, String message) {
        this.apiResponse = api;
        mSubscriberOnNextListener = apiResponse.getListener();
        mActivity = new SoftReference<>(apiResponse.getRxAppCompatActivity());
        setShowPorgress(apiResponse.isShowProgress());
        if (apiResponse.isShowProgress()) {
            initProgressDialog(apiResponse.isCancel(), message);
        }
    }

    /**
     * Creates the dialog at most once, because the null check on loadingDialog skips later calls,
     * and registers this object so a user cancel reaches onCancel. Nothing is shown if the
     * activity has already been collected.
     */
    private void initProgressDialog(boolean cancel, String progressMessage) {
        this.cancel = cancel;
        Context context = mActivity.get();
        if (loadingDialog == null && context != null) {
            loadingDialog = LoadingDialogZLCT.newInstance(progressMessage);
            loadingDialog.show(mActivity.get().getSupportFragmentManager());
            loadingDialog.setCancelable(cancel);
            loadingDialog.setSSDialogCancel(this);
        }
    }

    /**
     * Re-shows an already created dialog; it does nothing when progress is off or the dialog was
     * never made.
     */
    private void showProgressDialog() {
        if (!isShowPorgress())
            return;
        Context context = mActivity.get();
        if (loadingDialog != null && context != null) {
            loadingDialog.show(mActivity.get().getSupportFragmentManager());
        }
    }

    /**
     * Failures while dismissing, such as a fragment manager whose state is already saved, are only
     * logged so completion and error paths keep going.
     */
    private void dismissProgressDialog() {
        try {
            if (!isShowPorgress())
                return;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

    /**
     * DisposableObserver calls this once after subscription, before any item, so the timing and
     * send-time stamps mark the real start of the request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            //请求之前请求缓存
            t1 = System.nanoTime();
            long currentTime = System.currentTimeMillis();
            Date date = new Date(currentTime);
            // Formats the send time as year, month, day and hours:minutes:seconds with literal
            // date characters, for the error log text only.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            this.sendTime = sf.format(date);
            if (apiResponse.isCache()) {
                Context context = RxRetrofitApp.getApplication();
                if (NetworkUtil.isNetworkAvailable(context)) {
                    CookieResulte cookieResulte = CookieDbUtil.getInstance().queryCookieBy(apiResponse.getUrl());
                    if (cookieResulte != null) {
                        // Cache age in whole seconds: an entry stored 90,000 ms ago gives 90; with
                        // a limit of 60 the cache is skipped and the network result is used.
                        long time = (System.currentTimeMillis() - cookieResulte.getTime()) / 1000;
                        if (time < apiResponse.getCookieNetWorkTime()) {
                            if (mSubscriberOnNextListener != null)
                                mSubscriberOnNextListener.onCacheNext(apiResponse.getMethod(), cookieResulte.getResulte());
                            // A fresh cache hit is treated as a finished request: the dialog is
                            // closed and the observer disposed, so the upstream request's result
                            // is dropped.
                            onComplete();
                            if (!isDisposed())
                                dispose();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

    /**
     * Only closes the dialog; the listener has no completion callback, so success is signalled
     * through onNext alone.
     */
    @Override
    public void onComplete() {
        try {
            dismissProgressDialog();
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

    @Override
    public void onError(final Throwable e) {
        // Stamp the end time before anything else so the elapsed time in the log covers the whole
        // failed request.
        t2 = System.nanoTime();
        try {
            dismissProgressDialog();
            if (apiResponse.isCache()) {
                //获取缓存数据
                Observable.just(apiResponse.getUrl()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        LogUtils.e("onSubscribe", "onSubscribe: ");
                    }

                    @Override
                    public void onNext(String s) {
                        final Context context = mActivity.get();
                        CookieResulte cookieResulte = CookieDbUtil.getInstance().queryCookieBy(s);
                        // With no cached entry the listener still gets the original error, and a
                        // toast says that neither network nor cache was available.
                        if (cookieResulte == null) {
                            if (mSubscriberOnNextListener != null) {
                                mSubscriberOnNextListener.onError(apiResponse.getMethod(), e);
                            }
                            Toast.makeText(context, "网络中断，也未获取缓存，请检查您的网络状态", Toast.LENGTH_SHORT).show();
                        } else {
                            long time = (System.currentTimeMillis() - cookieResulte.getTime()) / 1000;
                            // Uses the no-network age limit, which is separate from the limit
                            // checked in onStart; an entry past it is deleted, so the next failure
                            // finds no cache.
                            if (time < apiResponse.getCookieNoNetWorkTime()) {
                                if (mSubscriberOnNextListener != null) {
                                    mSubscriberOnNextListener.onCacheNext(apiResponse.getMethod(), cookieResulte.getResulte());
                                }
                            } else {
                                CookieDbUtil.getInstance().deleteCookie(cookieResulte);//清除缓存
                                if (mSubscriberOnNextListener != null) {
                                    mSubscriberOnNextListener.onError(apiResponse.getMethod(), e);
                                }
                                Toast.makeText(context, "网络中断，缓存过期，请检查您的网络状态", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(apiResponse.getUrl(), "onError: ");
                        errorDo(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e(apiResponse.getUrl(), "onComplete: ");
                    }
                });
            } else {
                errorDo(e);
            }
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }

    }

    /**
     * Notifies the listener and picks a user message by exception type; HTTP errors also parse the
     * server's error body. Uploads a log for every error while the activity is alive: here for
     * non-HTTP errors, in needUpLoadError for HTTP errors.
     */
    private void errorDo(Throwable e) {
        try {
            if (!(e instanceof retrofit2.HttpException)) {
                RxAppCompatActivity rxAppCompatActivity = apiResponse.getRxAppCompatActivity();
                if (rxAppCompatActivity != null) {
                    UserInfoEntity loginInfo = Utils.getLoginInfo(rxAppCompatActivity.getApplication());
                    if (loginInfo == null) {
                        // A missing login record gives an empty user name in the log rather than a
                        // null.
                        loginName = "";
                    } else {
                        loginName = loginInfo.getLoginName();
                    }
                    String postLog = String.format(
                            "%n # %s %n 版本号 %s %n 发送时间 %s/用户%s %n 耗时 %s %n 错误 %s  %n 发送  %s",
                            "特殊异常" + apiResponse.getUrl(),
                            PhoneUtil.getAppVersion(rxAppCompatActivity),
                            sendTime,
                            loginName,
                            (t2 - t1) / 1000000.0,
                            e.getMessage(),
                            "");
                    LogUtils.e("异常提交", postLog);
                    // Picks the channel tag sent with the log: one tag when the app runs under one
                    // exact process name, the other tag for every other process.
                    String way = PhoneUtil.getAppProcessName(rxAppCompatActivity).equals("com.gardania.client.website") ? "ALL_AND" : "ES_ANDROID";
                    onUploadLog(postLog, way);
                }
            }
            final Context context = mActivity.get();
            // Once the activity has been collected the listener is not notified and no message is
            // shown, though the log upload above has already been started.
            if (context == null) return;
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onError(apiResponse.getMethod(), e);
            }

            // For host lookup and timeout errors, the toast depends on whether the device has a
            // network at all: one message when offline, another blaming the server when online.
            if (e instanceof UnknownHostException || e instanceof HttpTimeException) {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    Toast.makeText(context, "hello?好像没网络啊！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "服务器开小差,请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                    || e instanceof SocketException) {
                Toast.makeText(context, "网络连接超时，请检查您的网络状态！", Toast.LENGTH_SHORT)
                        .show();
                // Returns early after connection errors; the branches below are exclusive anyway,
                // so this has no other effect.
                return;
            } else if (e instanceof NumberFormatException ||
                    e instanceof IllegalArgumentException ||
                    e instanceof JsonSyntaxException) {
                Toast.makeText(context, "未能请求到数据，攻城狮正在修复!", Toast.LENGTH_SHORT)
                        .show();
            } else if (!(e instanceof retrofit2.HttpException)) {
                ErrorUtils.onFailureResult(mActivity.get(), e);
            } else {
                // The HTTP error is uploaded before the isShowError check, so it is logged even
                // when the user sees nothing.
                needUpLoadError(e);
                if (!apiResponse.isShowError()) {
                    return;
                }
                retrofit2.HttpException httpException = (retrofit2.HttpException) e;
                ResponseBody responseBody = httpException.response().errorBody();
                if (responseBody == null) {
                    ErrorUtils.onFailureResult(mActivity.get(), e);
                    return;
                }
                // OkHttp lets a response body be read only once, so this string is the only copy
                // of the error body used below.
                String bodyString = responseBody.string();
                if (bodyString == null) {
                    ErrorUtils.onFailureResult(mActivity.get(), e);
                    return;
                }
                // Any of these phrases in the body means the session has expired: a session-out
                // dialog is shown and no further parsing is done.
                if (bodyString.contains("Token is invalid")
                        || bodyString.contains("Invalid Authorization Token")
                        || bodyString.contains("Invalid token")) {
                    //登录超时
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(),
                            mActivity.get(),
                            RxRetrofitApp.getApplication().getResources().getString(R.string.msg_system_notice),
                            RxRetrofitApp.getApplication().getResources().getString(R.string.msg_session_out),
                            RxRetrofitApp.getApplication().getResources().getString(R.string.btnConfirm));
                    return;
                }

                try {
                    Gson gson = new Gson();
                    // The body is read as JSON with msg and value fields; a body that is not such
                    // JSON throws here and is dropped by the catch below.
                    ErrorMsgEntity errorMsgEntity = gson.fromJson(bodyString, ErrorMsgEntity.class);
                    if (errorMsgEntity != null && errorMsgEntity.getMsg() != null) {
                        // A msg key is looked up in the local JSON file, upper-cased and stripped
                        // of quotes, then shown with the value appended after two spaces if
                        // present. A msg that is present but empty shows no dialog at all.
                        if (!TextUtils.isEmpty(errorMsgEntity.getMsg())) {    //错误提示后台特殊处理
                            String value = errorMsgEntity.getValue();
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
                                    mActivity.get(),
                                    mActivity.get().getResources()
                                            .getString(R.string.msg_system_notice),
                                    PrefUtils.getInstance(context).getJsonFile(errorMsgEntity.getMsg()).toUpperCase().replace("\"", "")
                                            + (!TextUtils.isEmpty(value) ? "  " + value : ""),
                                    mActivity.get().getResources().getString(R.string.btnConfirm));
                        }
                    } else if (!TextUtils.isEmpty(bodyString)) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(
                                mActivity.get(),
                                mActivity.get().getResources()
                                        .getString(R.string.msg_system_notice),
                                bodyString,
                                mActivity.get().getResources().getString(R.string.btnConfirm));
                    }
                } catch (Exception parse) {
                    //无法解析的错误信息不做处理
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

    /**
     * Builds the log for an HTTP error from the request that failed. For POST and PUT with a form
     * body only the field names are kept and every value is written as ***, e.g. fields user and
     * pass give {"user":"***","pass":"***"}. Any other POST or PUT body is copied as UTF-8 text,
     * and other methods send an empty body string. Throws IOException from writing the body, which
     * errorDo catches.
     */
    private void needUpLoadError(Throwable e) throws IOException {
        retrofit2.HttpException httpException = (retrofit2.HttpException) e;
        Request request = httpException.response().raw().request();
        String method = request.method();
        String postBodyString = "";
        JSONObject json = new JSONObject();
        if ("POST".equals(method) || "PUT".equals(method)) {
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                if (formBody != null) {
                    for (int i = 0; i < formBody.size(); i++) {
                        try {
                            json.put(formBody.name(i), "***");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
                postBodyString = json.toString();
            } else {
                Buffer requestBuffer = new Buffer();
                if (request.body() != null) {
                    request.body().writeTo(requestBuffer);
                }
                postBodyString = requestBuffer.readUtf8();
            }
        }
        RxAppCompatActivity rxAppCompatActivity = apiResponse.getRxAppCompatActivity();
        // Unlike errorDo, this does not check the activity for null before use; a failure here
        // skips the remaining error handling.
        UserInfoEntity loginInfo = Utils.getLoginInfo(rxAppCompatActivity.getApplication());
        if (loginInfo == null) {
            loginName = "";
        } else {
            loginName = loginInfo.getLoginName();
        }
        String postLog = String.format(
                "%n # %s %n 版本号 %s %n 发送时间 %s/用户%s %n 耗时 %s %n 错误 %s  %n 发送  %s",
                "POST".equals(method) || "PUT".equals(method) ? request.url() : request.url(),
                PhoneUtil.getAppVersion(rxAppCompatActivity),
                sendTime,
                loginName,
                (t2 - t1) / 1000000.0,
                e.getMessage(),
                postBodyString);
        LogUtils.e("异常提交", postLog);
        String way = PhoneUtil.getAppProcessName(rxAppCompatActivity).equals("com.gardania.client.website") ? "ALL_AND" : "ES_ANDROID";
        onUploadLog(postLog, way);
    }

    /**
     * A separate client is built for each upload, with a 30-second connect timeout and the log
     * service base URL, so upload settings do not touch the main API client.
     */
    private void onUploadLog(String log, String way) {
        OkHttpClient.Builder clientBuild = new OkHttpClient.Builder();
        int connectionTimeout = 30;
        clientBuild.connectTimeout(connectionTimeout, TimeUnit.SECONDS);
        clientBuild.sslSocketFactory(HttpsUtils.getSslSocketFactory(null, null, null));
        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuild.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlMacroTool.APP_LOG_MIDDLE_URL)
                .build();
        HttpPostServiceTest httpPostService = retrofit.create(HttpPostServiceTest.class);
        // Runs the upload on the io scheduler and delivers on the main thread; the result is only
        // logged, and a failed upload is neither retried nor reported to the listener.
        httpPostService.Log(log, way, "LH").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        LogUtils.e("缓存上传onNext", value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("缓存上传onError", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("缓存上传", "onComplete");
                    }
                });

    }

    /**
     * Each emitted item goes to the listener tagged with the api's method name, so one listener
     * can tell apart several calls.
     */
    @Override
    public void onNext(T t) {
        try {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onNext(apiResponse.getMethod(), t);
            }
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }

    }

    /**
     * Disposing stops any further delivery to this observer; the check keeps repeated cancels
     * harmless.
     */
    public void onCancelProgress() {
        try {
            if (!isDisposed())
                dispose();
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

    public boolean isShowPorgress() {
        return showPorgress;
    }

    public void setShowPorgress(boolean showPorgress) {
        this.showPorgress = showPorgress;
    }

    /**
     * Lets callers abort from outside: the dialog is closed first, then the observer is disposed.
     */
    public void cancleOkHttp() {
        try {
            dismissProgressDialog();
            onCancelProgress();
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

    /**
     * Called by the loading dialog when the user cancels it, which the constructor allows only if
     * the api is cancelable. The listener learns of the cancel before the observer is disposed.
     */
    @Override
    public void onCancel() {
        try {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onCancel(apiResponse.getMethod());
            }
            onCancelProgress();
        } catch (Throwable throwable) {
            LogUtils.e("SS_Error", throwable.getMessage());
        }
    }

}
