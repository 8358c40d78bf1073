/*
 * Catches uncaught exceptions, stores each crash report in a local database and later uploads the
 * stored reports. init must run first: it records the application context and the previous default
 * handler, then installs this instance. uncaughtException formats the stack trace with version,
 * time and device model, saves it, waits a second and hands the crash to the previous handler.
 * getCrashLogUpload reads the saved reports, sends them one after another and deletes them once
 * the whole sequence completes.
 */
package com.example.basecomponent.utils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.example.basecomponent.DbBSHUtils;
import com.example.basecomponent.ErrorInfo;
import com.example.basecomponent.HttpPostServiceTest;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.model.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 崩溃处理：崩溃时把日志存入数据库，下次启动由 UploadCashService 调用 getCrashLogUpload 上传
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private static MyCrashHandler instance;
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private MyCrashHandler() {
    }

    public static MyCrashHandler getInstance() {
        if (instance == null) {
            synchronized (MyCrashHandler.class) {
                if (instance == null) {
                    instance = new MyCrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 在 Application 中调用，接管未捕获的异常
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Kept so the normal crash handling that was in place before init still runs after the
        // report is saved.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        // The full stack trace, including causes, becomes the text of the log body.
        ex.printStackTrace(new PrintWriter(writer));
        String log = String.format("%n # 崩溃 %n 版本号 %s %n 发生时间 %s %n 机型 %s Android %s %n %s",
                PhoneUtil.getAppVersion(mContext), new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date()),
                Build.MODEL, Build.VERSION.RELEASE, writer.toString());
        // Saved before the previous handler runs, because the process may end once that handler
        // does.
        DbBSHUtils.getInstance(mContext).save(new ErrorInfo(null, log, System.currentTimeMillis()));
        // 保存是异步的，稍等写入完成再交给系统处理
        SystemClock.sleep(1000);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 上传保存的崩溃日志，全部上传成功后清空
     */
    public void getCrashLogUpload() {
        // Falls back to the application object when init has not run, so the upload can still be
        // started from a service.
        final Context context = mContext != null ? mContext : RxRetrofitApp.getApplication();
        final List<ErrorInfo> errorInfos = DbBSHUtils.getInstance(context).queryDownAll();
        // Nothing stored: no client is built and no request is sent.
        if (errorInfos.isEmpty()) {
            return;
        }
        // The login name is added to every report at upload time, not at crash time, so it shows
        // who is logged in now.
        UserInfoEntity loginInfo = Utils.getLoginInfo(RxRetrofitApp.getApplication());
        String loginName = loginInfo == null ? "" : loginInfo.getLoginName();
        String way = PhoneUtil.getAppProcessName(context).equals("com.gardania.client.website") ? "ALL_AND" : "ES_ANDROID";
        HttpPostServiceTest service = new Retrofit.Builder()
                .client(HttpManager.initOkHttpClient().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlMacroTool.APP_LOG_URL)
                .build()
                .create(HttpPostServiceTest.class);
        List<Observable<String>> requests = new ArrayList<>();
        for (ErrorInfo info : errorInfos) {
            // One request per stored report, each carrying the report text plus a user line.
            requests.add(service.Log(String.format("%s %n 用户 %s", info.getErrorMsg(), loginName), way, "LH"));
        }
        // concat subscribes to the requests one at a time in stored order. The first error stops
        // the rest and skips onComplete, so nothing is deleted and all reports, including those
        // already sent, stay for the next attempt.
        Observable.concat(requests)
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        LogUtils.e("崩溃日志上传onNext", s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("崩溃日志上传onError", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after every request has succeeded.
                        DbBSHUtils.getInstance(context).deleteAll();
                    }
                });
    }
}
