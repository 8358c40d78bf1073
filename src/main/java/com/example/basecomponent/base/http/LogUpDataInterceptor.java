/*
 * Builds a text record of each HTTP call (URL and method, app version, send time, login name,
 * body, headers, response body and elapsed milliseconds) and posts it to a log endpoint through a
 * separate Retrofit client. A slow-call report is sent whenever elapsed time exceeds
 * Config.Consuming_Time. A full record, with the accumulated action logs from Constant appended
 * and then cleared, is sent when the upload mode is -1 or above 1. requestFormat and
 * responseFormat are instance fields rebuilt on each call. The response is passed back to the
 * chain untouched.
 */
package com.example.basecomponent.base.http;

import android.annotation.SuppressLint;

import com.example.basecomponent.Config;
import com.example.basecomponent.Constant;
import com.example.basecomponent.HttpPostServiceTest;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.model.UserInfoEntity;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LogUpDataInterceptor implements Interceptor {
    /**
     * Source tag sent with every upload; it is set once in the constructor.
     */
    private String way;
    /**
     * These are held as fields, so every call made through this instance writes to the same two
     * strings before concatenating them for upload.
     */
    private String requestFormat, responseFormat;
    /**
     * Upload mode: -1 or any value above 1 sends the full record plus action logs; 0 and 1 send
     * only the slow-call report.
     */
    private int  isneedUpLoadLog;
    private long requestTime;
    private RxAppCompatActivity rxAppCompatActivity;
    public LogUpDataInterceptor(int  isneedUpLoadLog,RxAppCompatActivity rxAppCompatActivity,long requestTime) {
        // Compares the app's process name with one fixed name: a match gives ALL_AND, and anything
        // else gives ES_ANDROID.
        way =PhoneUtil.getAppProcessName(rxAppCompatActivity).equals("com.gardania.client.website")?"ALL_AND":"ES_ANDROID";
        this.isneedUpLoadLog=  isneedUpLoadLog;
        this.rxAppCompatActivity=rxAppCompatActivity;
        this.requestTime=requestTime;
    }


    @Override
    @SuppressLint("DefaultLocale")
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime measures the duration, while currentTimeMillis supplies the wall-clock send
        // time shown in the log.
        long t1 = System.nanoTime();
        long now = System.currentTimeMillis();
         UserInfoEntity loginInfo = Utils.getLoginInfo(rxAppCompatActivity.getApplication());
         // Stays empty when no user is logged in, so the log shows a blank user.
         String name="";
        if(loginInfo!=null){
            name=loginInfo.getLoginName();
        }
        // Only filled for POST and PUT bodies, so the slow-call report sends an empty body for
        // other methods.
        String data = "";
        Date date = new Date(now);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String sendTime = simpleDateFormat.format(date);//时间戳转换成时间
        Headers headers = null;

        String method = request.method();
        JSONObject headersParams = new JSONObject();
        int size;
        headers = request.headers();
        if (headers != null) {
            size = headers.size();

            // A repeated header name keeps only its last value, because put replaces an existing
            // key.
            for (int i = 0; i < size; i++) { //遍历每一个请求头
                try {
                    headersParams.put(headers.name(i), headers.value(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject jsonParams = new JSONObject();
        if ("POST".equals(method) || "PUT".equals(method)) {
            // Form bodies are logged field by field; encodedValue keeps each value in its
            // URL-encoded form.
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();

                if (formBody != null) {
                    size = formBody.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            jsonParams.put(formBody.name(i), formBody.encodedValue(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                data = jsonParams.toString();

                requestFormat = String.format("%n # 接口 %s %n 版本号 %s %n 发送时间 %s| 响应时间 ：|用户%s %n |发送  %n %s %n |head  %s"
                        , request.url() + request.method(), PhoneUtil.getAppVersion(rxAppCompatActivity), sendTime,name, jsonParams.toString(), headersParams.toString());

            } else {
                // Any other body is serialised into a buffer and read back as UTF-8 text.
                Buffer requestBuffer = new Buffer();
                if (request.body() != null) {

                    request.body().writeTo(requestBuffer);
                    data = requestBuffer.readUtf8();


                    requestFormat = String.format("%n # 接口 %s %n 版本号 %s %n 发送时间 %s| 响应时间 ：|用户%s %n |发送  %n %s %n |head  %s"
                            , request.url() + request.method(), PhoneUtil.getAppVersion(rxAppCompatActivity), sendTime,name, data, headersParams.toString());

                }
            }
        } else {


            // Methods other than POST and PUT are logged with headers only and no body section.
            requestFormat = String.format("%n # 接口 %s %n 版本号 %s %n 发送时间 %s| 响应时间 ：|用户%s  %n |head  %s"
                    , request.url() + request.method(), PhoneUtil.getAppVersion(rxAppCompatActivity), sendTime,name, headersParams.toString());

        }


        // The time measured below covers the whole downstream call, including the network and any
        // later interceptors.
        okhttp3.Response response = chain.proceed(request);
        //获取到response的body的string字符串
        double time = (System.nanoTime() - t1) / 1e6d;
        // peekBody copies the body without consuming it, so the caller can still read the returned
        // response. Example: 2,500,000 ns elapsed gives 2.5 ms, printed as 2.5ms.
        responseFormat = String.format(" %n 收到%n %s %n 耗时：%.1fms", response.peekBody(Integer.MAX_VALUE).string(), time);


        // Slow calls are reported in every mode. The report uses the URL alone for non-POST/PUT
        // methods and the URL plus method for POST and PUT.
        if (time > Config.Consuming_Time) {
            //上传超时错误
            onUploadLog(String.format("%n # %s %n 版本号 %s %n 发送时间 %s/用户%s %n 耗时 %s %n 错误 %s  %n 发送  %s"
                    , (!"POST".equals(method) && !"PUT".equals(method)) ? request.url() : request.url() + request.method(), PhoneUtil.getAppVersion(rxAppCompatActivity), sendTime,name, time, "超时错误", data), way);
        }
        // Mode -1 uploads at once; an exception while collecting or sending the log leaves
        // intercept, unlike the guarded branch below.
        if (isneedUpLoadLog == -1) {
            //立刻上传
            String allActionLog = Constant.getAllActionLog();
            onUploadLog(String.format(" %s %n %s ", requestFormat + responseFormat, allActionLog), way);
            // Clearing after the upload is queued stops the same action lines from being sent
            // again with the next request.
            Constant.clearActionLogs();


        } else if (isneedUpLoadLog > 1) {
            // Modes above 1 do the same upload, but any failure is swallowed so the response is
            // still returned.
            try {
                String allActionLog = Constant.getAllActionLog();
                //上传
                onUploadLog(String.format(" %s %n %s ", requestFormat + responseFormat, allActionLog), way);
                //清空
                Constant.clearActionLogs();
            } catch (Throwable throwable) {
                //不上传日志
            }


        }
        return response;
    }

    /**
     * Sends one log string asynchronously; intercept does not wait for the result.
     */
    private void onUploadLog(String log, String way) {

        //上传数据错误
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // A fresh client with no interceptors is built per upload, so the upload call does not
        // pass back through this interceptor.
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsUtils.getSslSocketFactory(null, null, null));

        // The scalars converter is registered before Gson, so the String result is read as plain
        // text.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(UrlMacroTool.APP_LOG_URL)
                .build();
        // The call runs on the IO scheduler and its outcome is logged on the main thread; errors
        // are only logged, not retried.
        retrofit.create(HttpPostServiceTest.class)
                .Log(log, way,"LH")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        LogUtils.e("缓存上传onNext", s);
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

}
