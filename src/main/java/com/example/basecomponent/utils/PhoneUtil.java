/*
 * Static helpers for device and app facts: dp-to-pixel conversion, screen width, app name, version
 * and process name, a hardware-derived id, package checks, keyboard hiding, clipboard access and a
 * background lookup of the local IPv4 address. Each method reads from the Context, View or system
 * values it is given and keeps no state. getNetworkIpAddress alone runs on its own thread and
 * answers through a Handler message.
 */
package com.example.basecomponent.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 手机相关工具
 */
public class PhoneUtil {
    /* getNetworkIpAddress 发给 Handler 的消息 */
    public static final int MSG_IP_ADDRESS = 1000;

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 15dp at density 1.5 is 22.5 + 0.5 =
        // 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getPhoneWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    /**
     * 版本名称，取不到时返回 ""
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest sets none, and it then becomes "" like a
            // failed lookup.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 当前进程名，找不到时用包名
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null; the package name is used then.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    // Matching this process's pid gives its real name, which differs from the
                    // package name when code runs in a separate process.
                    return process.processName;
                }
            }
        }
        // The main process is named after the package by default, so the package name is the
        // fallback.
        return context.getPackageName();
    }

    /**
     * 设备标识，由硬件信息生成，同一台设备不变
     */
    public static String getUUID() {
        String devInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes builds a type 3 UUID from an MD5 of the bytes, so the same build
        // fields always yield the same id; devices of the same model can share it.
        return UUID.nameUUIDFromBytes(devInfo.getBytes()).toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard without conditions; the view's window token picks the
            // window whose keyboard is closed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; the new clip replaces the current primary
        // clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 剪贴板里的文字，没有时返回 null
     */
    public static String paste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checks run left to right, so getPrimaryClip() is read only after hasPrimaryClip() is
        // true.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        // Only the first item is read; coerceToText turns a non-text item, such as a URI or
        // intent, into text.
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /**
     * 清空剪贴板
     */
    public static void clearPaste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clip with an empty one rather than removing it, so hasPrimaryClip() can
        // still be true and paste() returns "".
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /**
     * 在子线程取本机的 IPv4 地址，通过 handler 发送 what 为 MSG_IP_ADDRESS 的消息，obj 为地址
     */
    public static void getNetworkIpAddress(final Handler handler) {
        // Network interfaces are enumerated off the calling thread; the result comes back only
        // through the handler, on that handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = "";
                try {
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                            // The first non-loopback IPv4 address wins, and IPv6 addresses are
                            // skipped.
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                ip = address.getHostAddress();
                                break;
                            }
                        }
                        // The break above only leaves the address loop, so this check stops the
                        // interface loop too.
                        if (!ip.isEmpty()) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("getNetworkIpAddress", e.getMessage());
                }
                // Sent after an error as well, with ip "" when no address was found.
                Message message = handler.obtainMessage(MSG_IP_ADDRESS, ip);
                handler.sendMessage(message);
            }
        }).start();
    }
}
