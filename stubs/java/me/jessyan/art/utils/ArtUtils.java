/*
 * Only three helpers exist in this stub, unlike MVPArt's ArtUtils, which also has others such as
 * makeText.
 */
package me.jessyan.art.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

/**
 * Stand-in for MVPArt's ArtUtils (the library is not served by any registry): only what this app calls.
 */
public final class ArtUtils {
    private static final String TAG = "ArtUtils";

    private ArtUtils() {
    }

    //从Application取出AppComponent,Application须实现App
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context);
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException(application.getClass().getName() + " must implement " + App.class.getName());
        }
        return ((App) application).getAppComponent();
    }

    //在前台的activity底部显示
    public static void snackbarText(String text) {
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity == null) {
            Log.w(TAG, "snackbarText with no activity: " + text);
            return;
        }
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    //从前台的activity跳转,没有activity时以新任务启动
    public static void startActivity(Intent intent) {
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        Application application = AppManager.getAppManager().getApplication();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
