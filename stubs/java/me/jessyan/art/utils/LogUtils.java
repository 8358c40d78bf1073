package me.jessyan.art.utils;

import android.util.Log;

/**
 * Stand-in for MVPArt's LogUtils (the library is not served by any registry): only what this app calls.
 */
public final class LogUtils {
    private static final String DEFAULT_TAG = "MVPArt";
    //logcat单条的长度上限
    private static final int MAX_LENGTH = 4000;

    private LogUtils() {
    }

    //长文本分段打印
    public static void debugLongInfo(String msg) {
        if (msg == null) {
            msg = "null";
        }
        int start = 0;
        do {
            Log.d(DEFAULT_TAG, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
            start += MAX_LENGTH;
        } while (start < msg.length());
    }
}
