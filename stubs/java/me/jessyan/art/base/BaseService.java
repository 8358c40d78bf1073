package me.jessyan.art.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Stand-in for MVPArt's BaseService (the library is not served by any registry): only what this app calls.
 * A started (not bound) service that runs init() once on create.
 */
public abstract class BaseService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    //初始化
    public abstract void init();
}
