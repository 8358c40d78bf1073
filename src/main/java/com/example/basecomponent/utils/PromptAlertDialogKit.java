/*
 * Shows non-cancelable AlertDialogs on an activity, each with a single negative button that closes
 * it. The second variant also clears the saved login through PrefUtils and then opens a screen by
 * an action string built from the app's process name.
 */
package com.example.basecomponent.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

/**
 * 弹窗工具类
 */
public class PromptAlertDialogKit {

    //单按钮弹窗
    public static void commonAlertDialogWithNegativeButton(Activity activity, String title, String contentMessage, String buttonName) {
        // With cancelable off, back presses and outside taps do nothing; only the button closes
        // the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setNegativeButton(buttonName, (DialogInterface dialog, int which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * 登录失效：清除登录信息后打开本应用的登录页（隐式 action 为 进程名.LoginActivity）
     */
    public static void commonAlertDialogWithNegativeButtonGoToMainActivity(Application application, Activity activity, String title, String contentMessage, String buttonName) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(contentMessage)
                .setNegativeButton(buttonName, (DialogInterface dialog, int which) -> {
                    // Cleared first so the next screen finds no stored user, since apply updates
                    // memory at once.
                    PrefUtils.getInstance(application).loginOut();//清除登录缓存
                    dialog.dismiss();
                    // A process name "com.example.app" gives the action
                    // "com.example.app.LoginActivity".
                    Utils.intentAct(activity, PhoneUtil.getAppProcessName(application) + ".LoginActivity");
                })
                .setCancelable(false)
                .show();
    }
}
