/*
 * Opens a chat with a given QQ number in the installed QQ client, or shows a toast when the client
 * is missing or the link cannot be opened. openQQChat first calls isQQClientAvailable, which scans
 * the installed package list. isQQ is a separate format check that callers can run on the number
 * first.
 */
package com.example.electronicsports.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.example.electronicsports.R;

import java.util.List;
import java.util.regex.Pattern;

public class QQKits {

    private static boolean isQQClientAvailable(Activity context) {
        // 获取到包管理器
        final PackageManager pManager = context.getPackageManager();
        // 获取系统里安装的所有软件包信息
        final List<PackageInfo> pinfo = pManager.getInstalledPackages(0);

        // 遍历信息找QQ的包名 com.tencent.mobileqq
        if (pinfo != null) {
            // Linear scan over every installed package: returns true on the first exact
            // package-name match, and false for a null or empty list.
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openQQChat(Activity context, String qq) {
        if (isQQClientAvailable(context)) {
            try {
                // The number is placed in the uin query parameter exactly as given, with no
                // encoding.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1&src_type=web&web_src=oicqzone.com";
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.msg_checking_qq_installer), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_checking_qq_installer), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Five to twelve digits with no leading zero: "10001" matches, while "01234" and "1234" do
     * not.
     */
    public static final String REGEX_QQ = "^[1-9][0-9]{4,11}$";

    /**
     * 是否QQ号
     */
    public static boolean isQQ(String qq) {
        return Pattern.matches(REGEX_QQ, qq);
    }


}
