/*
 * Turns system broadcasts into callbacks for leaving the app. A BroadcastReceiver listens for
 * system-dialog closing and for the screen turning off. For a closing dialog it reads the "reason"
 * extra and calls the matching KeyFun method. Unknown reasons, and any broadcast while no KeyFun
 * is set, are ignored. The listening flag pairs each registration with one unregistration.
 */
package com.example.electronicsports.custom.pop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the keys that take the user away from the app while a bet popup is open: home, recent
 * apps, long-press home (assistant) and locking the screen. Listens between startListen and
 * stopListen only.
 */
public class HomeListener {

    /**
     * "reason" extra of ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    /**
     * Compared with equals against the extra, so a missing extra matches none of them.
     */
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    /**
     * Callbacks run on the main thread, as the receiver is registered without a handler.
     */
    public interface KeyFun {
        void home();

        void recent();

        void longHome();

        void lock();
    }

    private final Context context;
    private final IntentFilter filter;
    private KeyFun keyFun;
    private final BroadcastReceiver receiver;
    private boolean listening = false;

    public HomeListener(Context context) {
        this.context = context;
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registration and setInterface are independent; with no callback set, broadcasts
                // are dropped.
                if (keyFun == null) {
                    return;
                }
                // Screen-off carries no reason extra, so it is handled before the extra is read.
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    keyFun.lock();
                    return;
                }
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    keyFun.home();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    keyFun.recent();
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    // A "lock" reason and a screen-off both end in lock(), so one screen lock may
                    // call it twice.
                    keyFun.lock();
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    keyFun.longHome();
                }
            }
        };
    }

    public void setInterface(KeyFun keyFun) {
        this.keyFun = keyFun;
    }

    public void startListen() {
        // The flag makes repeated starts harmless; the receiver is registered once on the given
        // context.
        if (!listening) {
            context.registerReceiver(receiver, filter);
            listening = true;
        }
    }

    public void stopListen() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so stop
        // without start does nothing.
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
