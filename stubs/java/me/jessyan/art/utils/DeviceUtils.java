package me.jessyan.art.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for MVPArt's DeviceUtils (the library is not served by any registry): only what this app calls.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    //手机型号
    public static String getPhoneType() {
        return Build.MODEL;
    }

    //系统版本
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //应用的版本名,取不到时为空串
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
