/*
 * Two static checks for whether payment apps are present: one scans installed package names, the
 * other asks whether any activity can open a link scheme.
 */
package com.example.electronicsports.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

/**
 * 检查第三方支付应用是否已安装
 */
public class CheckInstallKit {

    /**
     * 微信是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for no extra package details; only packageName is read below.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if ("com.tencent.mm".equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付宝是否已安装：能否处理 alipays:// 链接
     */
    public static boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // resolveActivity returns null when no activity handles the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
