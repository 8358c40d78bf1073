/*
 * Service whose only work is calling MyCrashHandler.getInstance().getCrashLogUpload() on each
 * start, inside onStartCommand on the main thread. The intent is then queued to a worker whose
 * onHandleIntent does nothing, and onBind returns null.
 */
package com.example.basecomponent.utils;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class UploadCashService extends IntentService {
    public UploadCashService() {
        super("UploadCashService");
    }

    public UploadCashService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {

        MyCrashHandler.getInstance().getCrashLogUpload();

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
