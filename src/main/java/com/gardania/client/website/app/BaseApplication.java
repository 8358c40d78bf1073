package com.gardania.client.website.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.RxRetrofitApp;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's Application: builds the HTTP stack the presenters share (the AppComponent) and starts
 * the base component. Requests go to UrlMacroTool.APP_RST_URL unless their Domain-Name header names
 * a host registered with RetrofitUrlManager (ApiTool.updateDomainUrl).
 */
public class BaseApplication extends Application implements App {
    private static final String TAG = "BaseApplication";
    private static BaseApplication app;
    private AppComponent mAppComponent;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // basecomponent (its requests, dialogs and greenDAO databases) reads the Application from here
        RxRetrofitApp.init(this);

        Gson gson = new GsonBuilder().create();
        // The interceptor of RetrofitUrlManager swaps the host of requests with a Domain-Name header.
        OkHttpClient okHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlMacroTool.APP_RST_URL)
                .client(okHttpClient)
                // Scalars first: a reply typed String is the body as it is, everything else is JSON.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Every failed request ends here once; the screens show their own dialog for it.
        RxErrorHandler rxErrorHandler = RxErrorHandler.builder()
                .with(this)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Log.w(TAG, "request failed: " + ErrorUtils.handleResponseError(t), t);
                    }
                })
                .build();
        mAppComponent = new AppComponent(this, retrofit, gson, rxErrorHandler);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
