package com.example.basecomponent.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // Log 不接受 null 的内容
        Log.e(tag, msg == null ? "null" : msg);
    }
}
