/*
 * Returns ANDROID_ID, or a new random UUID when ANDROID_ID is null or empty; the random value
 * differs on each call.
 */
package com.example.basecomponent.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfoTool {

    /**
     * 设备 id：ANDROID_ID，取不到时生成随机 UUID（调用方负责保存）
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return UUID.randomUUID().toString();
        }
        return androidId;
    }
}
