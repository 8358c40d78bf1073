/*
 * Connects a network request to the screen by observing its result and showing loading, cached
 * data and errors. A constructor takes one of two request types, keeps its listener and a soft
 * reference to its activity, and may show a LoadingDialog at once. onStart starts timing and can
 * pass a cached response to the listener early. onNext passes results on, and onError hides the
 * dialog and runs errorDo. errorDo uploads a failure log, notifies the listener and then picks a
 * toast or dialog by exception type. A user cancelling the dialog calls back into onCancel, which
 * disposes this observer.
 */
package com.example.basecomponent.base.subscribers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.HttpPostServiceTest;
import com.example.basecomponent.R;
import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.exception.HttpTimeException;
import com.example.basecomponent.base.http.HttpsUtils;
import com.example.basecomponent.base.http.cookie.CookieDbUtil;
import com.example.basecomponent.base.http.cookie.CookieResulte;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.utils.NetworkUtil;
import com.example.basecomponent.custom.LoadingDialog;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * Implements LoadingDialog.SSDialogCancel so the dialog it creates can report a user cancel back
 * here through onCancel.
 */
public class ProgressSubscriber<T> extends DisposableObserver<T>  implements LoadingDialog.SSDialogCancel {

    //结果回调
    private HttpOnNextListener mSubscriberOnNextListener;
    //软引用防止内存泄露
    private SoftReference<RxAppCompatActivity> mActivity;
    //加载框可自己定义
    private ProgressDialog pd;
    /**
     * Created at most once, in initProgressDialog; it stays null when progress is off or the
     * activity was already collected, so every dismiss checks for null.
     */
    private  LoadingDialog loadingDialog;
    //请求数据
    private BaseApi api;
    /**
     * Only one of api and apiString is set, by whichever constructor ran; every lookup below uses
     * the form "api == null ? apiString... : api...".
     */
    private BaseApiString apiString;
    //是否可取消
    private boolean cancel;
    //是否显示dialog
    private boolean showPorgress = true;


    /**
     * 构造
     *
     * @param api
     */
    public ProgressSubscriber(BaseApi api,String txt) {
        // The dialog is shown here, when the observer is built, not when it subscribes.
        this.api = api;
        this.mSubscriberOnNextListener = api.getListener();
        this.mActivity = new SoftReference<>(api.getRxAppCompatActivity());
        setShowPorgress(api.isShowProgress());
        if (api.isShowProgress()) {
            initProgressDialog(api.isCancel(),txt);
        }
    }

    /**
     * Same steps as the BaseApi constructor, for the string-typed request object.
     */
    public ProgressSubscriber(BaseApiString api,String txt) {
        this.apiString = api;
        this.mSubscriberOnNextListener = api.getListener();
        this.mActivity = new SoftReference<>(api.getRxAppCompatActivity());
        setShowPorgress(api.isShowProgress());
        if (api.isShowProgress()) {
            initProgressDialog(api.isCancel(),txt);
        }
    }

    /**
     * init Dialog
     *
     * @param cancel
     */
    private void initProgressDialog(boolean cancel,String txt) {
        // A second call does nothing once loadingDialog exists, and nothing at all if the activity
        // is gone.
        this.cancel = cancel;

        Context context = mActivity.get();
        if(loadingDialog==null && context!=null){
            loadingDialog= LoadingDialog.newInstance(txt);//弹出框提示文字
            // The dialog is shown through the activity's support fragment manager; cancelability
            // and the cancel callback are set right after showing.
            loadingDialog.show(mActivity.get().getSupportFragmentManager());
            loadingDialog.setCancelable(cancel);
            loadingDialog.setSSDialogCancel(this);
        }

    }

    /**
     * 显示Dialog
     */
    private void showProgressDialog() {
        // Only re-shows an existing dialog; it never creates one.
        if (!isShowPorgress()) return;
        Context context = mActivity.get();
        if (loadingDialog != null && context != null) {
            loadingDialog.show(mActivity.get().getSupportFragmentManager());
        }
    }

    /**
     * 隐藏
     */
    private void dismissProgressDialog() {
        // Only hides the dialog; the instance is kept, so showProgressDialog could show it again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 订阅开始时调用
     * 记录开始时间并读取缓存
     */
    private long t1,t2;
    /**
     * t1 and t2 come from nanoTime, and logs report (t2 - t1) / 1000000 as milliseconds, e.g. t1 =
     * 0 and t2 = 250000000 give 250.0; sendTime is the wall-clock start, formatted for the log.
     */
    private String sendTime;
    @Override
    protected void onStart() {
        super.onStart();
        // Timing starts when the subscription starts, so the elapsed time covers the whole
        // request.
        t1 = System.nanoTime();
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        sendTime = sdf.format(date);
        try {
            // Cache age is in whole seconds and is compared with getCookieNetWorkTime; an entry
            // stored 90000 ms ago is 90 s old, so it is delivered when the limit is 120 but not
            // when it is 60. The network request carries on either way.
            if ((api == null ? apiString.isCache() : api.isCache())) {
                CookieResulte cookieResulte = CookieDbUtil.getInstance().queryCookieBy(api == null ? apiString.getUrl() : api.getUrl());
                long time = (api == null ? apiString.getCookieNetWorkTime() : api.getCookieNetWorkTime());
                if (cookieResulte != null && ((System.currentTimeMillis() - cookieResulte.getTime()) / 1000) < time) {
                    //缓存存在且未超过设置时间时回调缓存数据
                    if (mSubscriberOnNextListener != null) {
                        mSubscriberOnNextListener.onCacheNext((api == null ? apiString.getMethod() : api.getMethod()), cookieResulte.getResulte());
                    }
                }
            }
        } catch (Throwable e) {
            // A failure while reading the cache sets the end time and takes the same error path as
            // a failed request.
            t2 = System.nanoTime();
            errorDo(e);
            LogUtils.e("SS_Error",e.getMessage());
        }
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onComplete() {
        try {
            // Only hides the dialog; data reaches the listener in onNext.
            dismissProgressDialog();
        } catch (Throwable e){
            LogUtils.e("SS_Error",e.getMessage());
        }
    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // t2 is set before errorDo so the uploaded log carries the elapsed time of the request.
        t2 = System.nanoTime();
        try {
            dismissProgressDialog();
            errorDo(e);
        } catch (Throwable ep) {
            LogUtils.e("SS_Error",ep.getMessage());
        }
    }
    private String loginName;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void errorDo(Throwable e) {
        try {
            //非HttpException时提交异常日志
            if (!(e instanceof  HttpException)) {
                // Non-HTTP failures are logged and uploaded whether or not error handling is on;
                // the activity comes from the request object, and the upload is skipped when it is
                // null.
                final RxAppCompatActivity activity = (api == null ? apiString.getRxAppCompatActivity() : api.getRxAppCompatActivity());
                if (activity != null) {
                    UserInfoEntity infoEntity = Utils.getLoginInfo(activity.getApplication());
                    loginName = infoEntity == null ? "" : infoEntity.getLoginName();
                    // Log fields in order: a marker plus the request URL, app version, send time,
                    // login name, elapsed milliseconds, the exception message, and an empty send
                    // field.
                    String log = String.format("%n # %s %n 版本号 %s %n 发送时间 %s/用户%s %n 耗时 %s %n 错误 %s  %n 发送  %s", "特殊异常" + (api == null ? apiString.getUrl() : api.getUrl()), PhoneUtil.getAppVersion(activity), sendTime, loginName, (double) (t2 - t1) / 1000000, e.getMessage(), "");
                    LogUtils.e("异常提交", log);
                    // The channel tag is one of two fixed values, chosen by comparing the process
                    // name with one fixed name.
                    onUploadLog(log, PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website")?"ALL_AND":"ES_ANDROID");
                }
            }
            // Nothing more happens once the activity is collected; otherwise the listener is told
            // of the error first, even when error management is turned off.
            Context context = mActivity.get();
            if(context==null) return;
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onError((api == null ? apiString.getMethod() : api.getMethod()), e);
            }
            boolean checkError = false;
            if(api == null){
                checkError = apiString.isNeedErrorManage();
            } else {
                checkError = api.isNeedErrorManage();
            }
            // With isNeedErrorManage false, the caller's onError is the only handling and no
            // message is shown.
            if(!checkError) return;

            // Checks run in this order, so the first matching type decides; for these two types,
            // network availability decides between the two toasts.
            if (e instanceof UnknownHostException || e instanceof HttpTimeException) {
                //UnknownHostException没有网络连接和网络不通时This is a connection error
                if(!NetworkUtil.isNetworkAvailable(context)){
                    Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "服务器有问题,请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            } else if (e instanceof ConnectException || e instanceof SocketTimeoutException||e instanceof SocketException) {
                Toast.makeText(context, "网络连接超时，请检查您的网络状态！", Toast.LENGTH_SHORT).show();
            } else if (e instanceof NumberFormatException || e instanceof IllegalArgumentException||e instanceof JsonSyntaxException) {
                Toast.makeText(context, "解析异常", Toast.LENGTH_SHORT).show();
            } else if(e instanceof NullPointerException){
                //nothing to do
            } else if(!(e instanceof HttpException)){
                    // Other non-HTTP exceptions are handed to ErrorUtils.
                    ErrorUtils.onFailureResult(mActivity.get(), e);
            } else {
                // HTTP errors are uploaded before the showError check, so they are logged even
                // when no message is shown.
                needUpLoadError(e);
                boolean showError = false;
                if(api == null){
                    showError = apiString.isShowError();
                } else {
                    showError = api.isShowError();
                }
                if(!showError) return;

                // errorBody().string() reads the body, which can be consumed only once.
                ResponseBody body = ((HttpException) e).response().errorBody();

                if (body == null) {
                    ErrorUtils.onFailureResult(mActivity.get(), e);
                } else {
                    String errorStr = body.string();
                    if (errorStr == null) {
                        ErrorUtils.onFailureResult(mActivity.get(), e);
                    }else{
                        // Any of these token texts in the body opens the session-expired dialog,
                        // which leads back to the main activity, and stops further handling.
                        if(errorStr.contains("Token is invalid")|| errorStr.contains("Invalid Authorization Token")|| errorStr.contains("Invalid token")){
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(),mActivity.get(), RxRetrofitApp.getApplication().getResources().getString(R.string.msg_system_notice), RxRetrofitApp.getApplication().getResources().getString(R.string.msg_session_out), RxRetrofitApp.getApplication().getResources().getString(R.string.btnConfirm));
                            return;
                        }
                        try{
                            // A parsed msg is used as a key for PrefUtils' JSON lookup,
                            // upper-cased with quotes stripped, and any value is appended after
                            // two spaces, e.g. msg "E1", value "x" gives the looked-up text plus "
                            // x". Without msg the raw body is shown, and a parse error also shows
                            // the raw body.
                            ErrorMsgEntity errorMsg = new Gson().fromJson(errorStr, ErrorMsgEntity.class);
                            if (errorMsg != null && errorMsg.getMsg() != null) {
                                if (!TextUtils.isEmpty(errorMsg.getMsg())) {
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(mActivity.get(), mActivity.get().getResources().getString(R.string.msg_system_notice), PrefUtils.getInstance(context).getJsonFile(errorMsg.getMsg()).toUpperCase().replace("\"","") + (TextUtils.isEmpty(errorMsg.getValue())?"":("  "+errorMsg.getValue())), mActivity.get().getResources().getString(R.string.btnConfirm));
                                }
                            } else {
                                if (!TextUtils.isEmpty(errorStr)) {
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(mActivity.get(), mActivity.get().getResources().getString(R.string.msg_system_notice), errorStr, mActivity.get().getResources().getString(R.string.btnConfirm));
                                }

                            }
                        }catch (Exception ex){
                            if (!TextUtils.isEmpty(errorStr)) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(mActivity.get(), mActivity.get().getResources().getString(R.string.msg_system_notice), errorStr, mActivity.get().getResources().getString(R.string.btnConfirm));
                            }
                        }

                    }
                }
            }
        } catch (Throwable ep) {
            LogUtils.e("SS_Error",ep.getMessage());
        }
    }

    /**
     * 异常提交
     */
    private  void needUpLoadError(Throwable e) throws IOException {
        // For POST or PUT, a form body becomes a JSON object of names to encoded values (a=1&b=2
        // gives {"a":"1","b":"2"}); other bodies are written to a buffer and read as UTF-8. Other
        // methods keep an empty string.
        Request request = ((HttpException) e).response().raw().request();
        String postBodyString = "";
        if ("POST".equals(request.method()) || "PUT".equals(request.method())) {
            if(request.body() instanceof FormBody){
                FormBody params = (FormBody) request.body();
                JSONObject jsonObject = new JSONObject();
                if (params != null) {
                    for (int i = 0; i < params.size(); i++) {
                        try {
                            jsonObject.put(params.name(i), params.encodedValue(i));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                postBodyString= jsonObject.toString();
            }else{
                final Buffer buffer = new Buffer();
                if(request.body()!=null){
                    request.body().writeTo(buffer);
                    postBodyString =  buffer.readUtf8();
                }
            }

        }
        final RxAppCompatActivity activity = (api == null ? apiString.getRxAppCompatActivity() : api.getRxAppCompatActivity());
        UserInfoEntity infoEntity = Utils.getLoginInfo(activity.getApplication());
        loginName = infoEntity==null?"":infoEntity.getLoginName();
        // Uses the URL of the request actually sent rather than the URL from the request object.
        String log = String.format("%n # %s %n 版本号 %s %n 发送时间 %s/用户%s %n 耗时 %s %n 错误 %s  %n 发送  %s",request.url(),PhoneUtil.getAppVersion(activity),sendTime,loginName,(double) (t2 - t1) / 1000000,e.getMessage(),"");
        LogUtils.e("异常提交",log);
        onUploadLog(log,PhoneUtil.getAppProcessName(activity).equals("com.gardania.client.website")?"ALL_AND":"ES_ANDROID");
    }

    /**
     * 将onNext方法中返回的结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        try {
            if (mSubscriberOnNextListener != null) {
                // The method name is passed as a tag so one listener can tell apart the results of
                // several requests.
                mSubscriberOnNextListener.onNext((api == null ? apiString.getMethod() : api.getMethod()), t);
            }
        }catch (Throwable e){
            LogUtils.e("SS_Error",e.getMessage());
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    public void onCancelProgress() {
        try {
            // Disposing cancels the upstream subscription, which stops the HTTP call; the
            // isDisposed check keeps repeat cancels harmless.
            if (!this.isDisposed()) {
                this.dispose();
            }
        }catch (Throwable e){
            LogUtils.e("SS_Error",e.getMessage());
        }
    }

    public boolean isShowPorgress() {
        return showPorgress;
    }

    public void setShowPorgress(boolean showPorgress) {
        this.showPorgress = showPorgress;
    }

    /**
     * 取消加载框时候同时取消http
     */
    public void cancleOkHttp(){
        // For outside callers: hides the dialog and then disposes; unlike onCancel it does not
        // notify the listener.
        try {
            dismissProgressDialog();
            onCancelProgress();
        }catch (Throwable e){
            LogUtils.e("SS_Error",e.getMessage());
        }

    }

    //给LoadingDialog回调
    @Override
    public void onCancel() {
        // Called by LoadingDialog when the user cancels it; the listener hears onCancel before the
        // request is disposed.
        try {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onCancel((api == null ? apiString.getMethod() : api.getMethod()));
            }
            onCancelProgress();
        }catch (Throwable e){
            LogUtils.e("SS_Error",e.getMessage());
        }
    }
    private void onUploadLog(final String log, String way) {
        // Each upload builds its own OkHttp client with a 30-second connect timeout and a Retrofit
        // instance on APP_LOG_URL; the scalars converter comes before Gson, so a String response
        // is read as plain text.
        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
        okhttpClient.connectTimeout(30, TimeUnit.SECONDS).sslSocketFactory(HttpsUtils.getSslSocketFactory(null,null,null));
        // The upload sends the log, the channel tag and a fixed "LH" value; it runs on the io
        // scheduler, delivers on the main thread, and its disposable is not kept, so only the log
        // lines record the outcome.
        new Retrofit.Builder().client(okhttpClient.build()).addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl(UrlMacroTool.APP_LOG_URL).build().create(HttpPostServiceTest.class).Log(log,way,"LH").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String bodyResponse) {
                LogUtils.e("缓存上传onNext",bodyResponse);
            }
            @Override
            public void onError(Throwable e) {
                LogUtils.e("缓存上传onError",e.getMessage());
            }
            @Override
            public void onComplete() {
                LogUtils.e("缓存上传","onComplete");
            }
        });


    }
}
