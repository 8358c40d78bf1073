/*
 * Checks whether a string is a well-formed QQ number and opens a QQ chat with it. The chat opens
 * only when the com.tencent.mobileqq package shows up in the installed-package list. When it is
 * missing, or launching fails, the same toast is shown.
 */
package com.gardania.client.website.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.gardania.client.website.R;

import java.util.List;
import java.util.regex.Pattern;

import me.jessyan.art.utils.ArtUtils;

/**
 * QQ工具类
 */
public class QQKits {
    /**
     * 检测QQ的正则表达式
     */
    public static final String REGEX_QQ = "^[1-9][0-9]{4,11}$";

    /**
     * 判断QQ客户端是否已安装
     */
    private static boolean isQQClientAvailable(Activity context) {
        final PackageManager packageManager = context.getPackageManager();
        // Walks the installed packages and compares exact package names, returning on the first
        // match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 会跳转到QQ聊天窗口
     *
     * @param qq QQ号码
     */
    public static void openQQChat(Activity context, String qq) {
        if (isQQClientAvailable(context)) {
            try {
                // The qq value is inserted into the URL as given.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq
                        + "&version=1&src_type=web&web_src=oicqzone.com";
                // Any exception from building or launching the intent is caught and treated like a
                // missing client.
                ArtUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context,context.getResources().getString(R.string.msg_checking_qq_installer), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_checking_qq_installer), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 判断是否符合QQ的正则
     */
    public static boolean isQQ(String qq) {
        // The number must be 5 to 12 digits and cannot start with 0. For example, "12345" passes
        // but "01234" and "1234" fail.
        return Pattern.matches(REGEX_QQ, qq);
    }
}
