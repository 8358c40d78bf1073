/*
 * Uploads bet event logs as formatted text. Each of the three public methods builds a multi-line
 * message from a BetLogParams, the app version and a user name. onUploadLog then posts the message
 * through a Retrofit service built for that call, on an io thread, and only logs the result.
 * getInstance keeps one process-wide instance that holds the application context.
 */
package com.example.basecomponent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.example.basecomponent.HttpPostServiceTest;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.model.BetLogParams;
import com.example.basecomponent.model.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 投注打点日志：打开投注、投注结果、关闭投注页面时各上传一次
 */
public class LogUpTool {
    /**
     * Single instance; once it exists, later getInstance calls ignore their context argument.
     */
    private static LogUpTool instance;
    private Context mContext;

    private LogUpTool(Context context) {
        // Application context, so the singleton does not hold an Activity.
        mContext = context.getApplicationContext();
    }

    public static LogUpTool getInstance(Context context) {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LogUpTool.class) {
                if (instance == null) {
                    instance = new LogUpTool(context);
                }
            }
        }
        return instance;
    }

    public static String getCurrentDate() {
        // Uses the default locale and time zone; a new formatter is made on each call, so calls
        // from different threads share no formatter state.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * 开始投注
     */
    public void singleBetStartLogUpload(BetLogParams params) {
        // %n inserts the platform line separator, so each field lands on its own line of the log
        // text.
        onUploadLog(String.format("%n # 投注开始 %s %n 版本号 %s %n 用户 %s %n 开始时间 %s",
                params.getBetKind(), PhoneUtil.getAppVersion(mContext), getUserName(params), params.getStarDate()));
    }

    /**
     * 投注结果，type 0 成功，1 失败
     */
    public void singleBetResultLogUpload(BetLogParams params, int type) {
        // type 0 gives the success heading; any other value, not only 1, gives the failure
        // heading.
        onUploadLog(String.format("%n # 投注%s %s %n 版本号 %s %n 用户 %s %n 开始时间 %s %n 结果时间 %s %n 请求头 %s %n 参数 %s %n 错误 %s",
                type == 0 ? "成功" : "失败", params.getBetKind(), PhoneUtil.getAppVersion(mContext), getUserName(params),
                params.getStarDate(), params.getBetResultDate(), params.getBetHeaderJsonStr(), params.getBetParamsJsonStr(),
                params.getBetErrorMsg()));
    }

    /**
     * 关闭投注页面
     */
    public void singleBetCloseLogUpload(BetLogParams params) {
        // isBetIsSuccess() is a boolean, so it prints as true or false.
        onUploadLog(String.format("%n # 关闭投注 %s %n 版本号 %s %n 用户 %s %n 开始时间 %s %n 关闭时间 %s %n 投注成功 %s %n 关闭原因 %s",
                params.getBetKind(), PhoneUtil.getAppVersion(mContext), getUserName(params), params.getStarDate(),
                params.getViewCloseDate(), params.isBetIsSuccess(), params.getCloseBetMsg()));
    }

    private String getUserName(BetLogParams params) {
        // A name in params wins; otherwise the stored login name is used, or "" when none is
        // saved.
        if (!TextUtils.isEmpty(params.getUserName())) {
            return params.getUserName();
        }
        UserInfoEntity loginInfo = PrefUtils.getInstance(mContext).getLoginInfo();
        return loginInfo == null ? "" : loginInfo.getLoginName();
    }

    private void onUploadLog(String log) {
        // The channel value sent with the log depends on whether the running process has one
        // particular name; every other process sends ES_ANDROID.
        String way = PhoneUtil.getAppProcessName(mContext).equals("com.gardania.client.website") ? "ALL_AND" : "ES_ANDROID";
        // A new Retrofit instance and OkHttp client are built on every upload; the scalars
        // converter lets the service take and return plain String values. Network work runs on io
        // and callbacks run on the main thread; failures are only logged, with no retry.
        new Retrofit.Builder()
                .client(HttpManager.initOkHttpClient().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlMacroTool.APP_LOG_URL)
                .build()
                .create(HttpPostServiceTest.class)
                .Log(log, way, "LH")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        LogUtils.e("打点上传onNext", s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("打点上传onError", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("打点上传", "onComplete");
                    }
                });
    }
}
