/*
 * Runs Retrofit requests described by the BaseApi types. Each call builds its own OkHttpClient and
 * Retrofit from the api's settings, gets an Observable from the api and adds retry on network
 * errors. It then binds the request to the activity's lifecycle and subscribes a progress
 * subscriber that receives results on the main thread. The three doHttpDeal methods differ only in
 * the subscriber type and in whether BaseApi's map step runs. getRetrofit picks the interceptors,
 * including the result cache when the api asks for it.
 */
package com.example.basecomponent.base.http;

import com.example.basecomponent.base.Api.BaseApi;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.Api.BaseApi_response;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.base.subscribers.ProgressSubscriber_response;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * http交互处理类
 */
public class HttpManager {
    /* 默认超时时间（秒） */
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static HttpManager INSTANCE;

    private HttpManager() {
    }

    /**
     * 获取单例
     */
    public static HttpManager getInstance() {
        // Checked again inside the lock because two threads can both see null before either one
        // enters it.
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 基础的 OkHttpClient 设置
     */
    public static OkHttpClient.Builder initOkHttpClient() {
        // Sets 15-second connect, read and write timeouts; getRetrofit later overrides only the
        // connect timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

    /**
     * 处理 BaseApi：返回 BaseResultEntity，code 为 0 时把 data 交给回调
     */
    public void doHttpDeal(BaseApi basePar, String txt) {
        ProgressSubscriber subscriber = new ProgressSubscriber(basePar, txt);
        Retrofit retrofit = getRetrofit(basePar.getBaseUrl(), basePar.getConnectionTime(), basePar.isCache(),
                basePar.getUrl(), basePar.getIsneedUpLoadLog(), basePar.getRxAppCompatActivity());
        // Order matters. retryWhen resubscribes to the api's request after a failure, and the
        // lifecycle binding ends the chain when the activity is destroyed. map(basePar) applies
        // the api's own conversion to each result before the subscriber sees it. Work runs on io
        // and callbacks run on the main thread.
        Observable observable = basePar.getObservable(retrofit)
                .retryWhen(new RetryWhenNetworkException(basePar.getRetryCount(), basePar.getRetryDelay(), basePar.getRetryIncreaseDelay()))
                .compose(basePar.getRxAppCompatActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .map(basePar)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(subscriber);
    }

    /**
     * 处理 BaseApiString：原始字符串交给回调
     */
    public ProgressSubscriber doHttpDealString(BaseApiString basePar, String txt) {
        ProgressSubscriber subscriber = new ProgressSubscriber(basePar, txt);
        Retrofit retrofit = getRetrofit(basePar.getBaseUrl(), basePar.getConnectionTime(), basePar.isCache(),
                basePar.getUrl(), basePar.getIsneedUpLoadLog(), basePar.getRxAppCompatActivity());
        // There is no map step here, so the subscriber receives the api's value unconverted; the
        // subscriber is also returned to the caller.
        Observable observable = basePar.getObservable(retrofit)
                .retryWhen(new RetryWhenNetworkException(basePar.getRetryCount(), basePar.getRetryDelay(), basePar.getRetryIncreaseDelay()))
                .compose(basePar.getRxAppCompatActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(subscriber);
        return subscriber;
    }

    /**
     * 处理 BaseApi_response：retrofit2.Response 交给回调
     */
    public void doHttpDeal_response(BaseApi_response basePar, String txt) {
        ProgressSubscriber_response subscriber = new ProgressSubscriber_response(basePar, txt);
        Retrofit retrofit = getRetrofit(basePar.getBaseUrl(), basePar.getConnectionTime(), basePar.isCache(),
                basePar.getUrl(), basePar.getIsneedUpLoadLog(), basePar.getRxAppCompatActivity());
        // Also without map, so the retrofit2.Response emitted by the api goes straight to
        // ProgressSubscriber_response.
        Observable observable = basePar.getObservable(retrofit)
                .retryWhen(new RetryWhenNetworkException(basePar.getRetryCount(), basePar.getRetryDelay(), basePar.getRetryIncreaseDelay()))
                .compose(basePar.getRxAppCompatActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(subscriber);
    }

    /**
     * 每个请求单独的 Retrofit：超时、日志、日志上传和缓存
     */
    private Retrofit getRetrofit(String baseUrl, int connectionTime, boolean cache, String cacheUrl,
                                 int isneedUpLoadLog, RxAppCompatActivity activity) {
        // A new client per request lets each api set its own connect timeout and cache url;
        // interceptors are added in the order logging, log upload, then caching.
        OkHttpClient.Builder builder = initOkHttpClient();
        builder.connectTimeout(connectionTime, TimeUnit.SECONDS);
        builder.addInterceptor(new LoggingInterceptor(System.nanoTime()));
        builder.addInterceptor(new LogUpDataInterceptor(isneedUpLoadLog, activity, System.nanoTime()));
        // The cache interceptor is added only when the api asks for caching, and it stores the
        // body under cacheUrl rather than under the request's actual url.
        if (cache) {
            builder.addInterceptor(new CookieInterceptor(cacheUrl));
        }
        // The scalars converter is registered before Gson, so String result types are returned as
        // plain text instead of being parsed as JSON.
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * 连接失败或超时时重试，每次等待 delay + 已重试次数 * increaseDelay 毫秒
     */
    private static class RetryWhenNetworkException implements Function<Observable<Throwable>, ObservableSource<?>> {
        private int count;
        private long delay;
        private long increaseDelay;

        RetryWhenNetworkException(int count, long delay, long increaseDelay) {
            this.count = count;
            this.delay = delay;
            this.increaseDelay = increaseDelay;
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> errors) {
            // The counter is held in an array so the anonymous function can increment it; it is
            // created on each apply call, so each retrying subscription starts again from 0.
            final int[] retried = {0};
            return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) {
                    // Only ConnectException and TimeoutException are retried, up to count times;
                    // any other error, or one past the limit, is re-emitted, which ends the chain
                    // with that error.
                    if ((throwable instanceof ConnectException || throwable instanceof TimeoutException) && retried[0] < count) {
                        // For example, with delay 1000, increaseDelay 500 and count 3, the waits
                        // are 1000, 1500 and 2000 ms before the first, second and third retries.
                        long wait = delay + retried[0] * increaseDelay;
                        retried[0]++;
                        // The timer's single emission is what tells retryWhen to resubscribe,
                        // after wait milliseconds.
                        return Observable.timer(wait, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
