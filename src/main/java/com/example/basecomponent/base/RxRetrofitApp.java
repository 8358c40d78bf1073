/*
 * Holds a single static Application reference, set by init (BaseActivity calls it in onCreate) or
 * looked up lazily on first read.
 */
package com.example.basecomponent.base;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 保存全局的 Application，供网络层和工具类使用
 */
public class RxRetrofitApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * 未调用 init 时取当前进程的 Application
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        // Without init, reflection calls ActivityThread.currentApplication and caches the result.
        // On any failure the trace is printed and null is returned.
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }
}
