/*
 * Shows single-button AlertDialogs for an Activity that cannot be cancelled, so the button is the
 * only way to close them. Depending on the method, the button only dismisses, starts another
 * activity, finishes the current one, or logs out through PrefUtils and then opens the login or
 * main screen. Only the go-to-login variant keeps static state: the Builder it showed and a weak
 * reference to the activity that owns it. It uses these to avoid stacking duplicate login prompts.
 * Two of the methods wrap building and showing in try/catch and log the error instead of throwing.
 */
package com.gardania.client.website.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.example.basecomponent.utils.LogUtils;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainActivity;

/**
 * 这是一个对话框工具类
 */
public class PromptAlertDialogKit {
    /**
     * Non-null while a login dialog is showing. This blocks a second one until its button resets
     * the field or the activity that owns it is destroyed.
     */
    private static AlertDialog.Builder alertDialog;
    /** Activity that owns the login dialog held in alertDialog. */
    private static WeakReference<Activity> alertDialogOwner;
    /**常用对话框,只有一个按钮*/
    public static void commonAlertDialogWithPositiveButton(final Activity activity,
                                                           String title,
                                                           String message,
                                                           String ButtonMsg){
        // With setCancelable(false), the back key and touches outside the dialog do nothing, so
        // the button is the only way to close it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ButtonMsg,(DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
    /**常用对话框,只有一个按钮,按完之后跳转页面*/
    public static void commonAlertDialogWithPositiveButtonGoToActivity(final Activity activity,
                                                                       String title,
                                                                       String message,
                                                                       String ButtonMsg,
                                                                       final Class desClass){
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ButtonMsg,(DialogInterface dialog, int which) -> {
                    // The target activity is started before the dialog is dismissed, and the
                    // current activity is left running.
                    Utils.intentAct(activity,desClass);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
    /**带有按钮的弹窗,确定按钮关闭当前Activity*/
    public static void commonAlertDialogWithPositiveButtonKillActivity(final Activity activity,
                                                                       String title,
                                                                       String message,
                                                                       String ButtonMsg){
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ButtonMsg,(DialogInterface dialog, int which) -> {
                    // Finishes the calling activity, then dismisses the dialog that belongs to it.
                    activity.finish();
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
    /**
     * 没有响应事件的弹窗,只有一个消极按钮
     */
    public static void commonAlertDialogWithNegativeButton(final Activity activity,
                                                           String title,
                                                           String message,
                                                           String ButtonMsg){
        // Any exception while building or showing is logged with its message and swallowed, so the
        // caller carries on without a dialog.
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(title)// 标题
                    .setMessage(message)//消息
                    .setNegativeButton(ButtonMsg,(DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            LogUtils.e("弹窗错误", e.getMessage());
        }
    }
    /**常用对话框,只有一个按钮,按完之后跳转页面*/
    public static void commonAlertDialogWithNegativeButtonGoToActivity(final Activity activity,
                                                                       String title,
                                                                       String message,
                                                                       String ButtonMsg,
                                                                       final Class desClass){
        // The button is set with setPositiveButton, so this method behaves exactly like
        // commonAlertDialogWithPositiveButtonGoToActivity.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ButtonMsg,(DialogInterface dialog, int which) -> {
                    Utils.intentAct(activity,desClass);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
    /**
     * 只有一个消极按钮的弹窗→退出登录并前往登录
     */
    public static void commonAlertDialogWithNegativeButtonGoToLogin(Application application,
                                                                    final Activity activity,
                                                                    String title,
                                                                    String message,
                                                                    String ButtonMsg){
        try {
            // The check and update of the static fields run while holding the given activity's
            // monitor.
            synchronized (activity) {
                // The weak reference may already be cleared, which counts the same as having no
                // owner.
                Activity owner = alertDialogOwner == null ? null : alertDialogOwner.get();
                // A new dialog is shown only if none is recorded, its owner is gone, or its owner
                // is destroyed. For example, a second call while the first dialog is still up in a
                // live activity does nothing.
                if (alertDialog == null || owner == null || owner.isDestroyed()) {
                    alertDialogOwner = new WeakReference<>(activity);
                    alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle(title)// 标题
                            .setMessage(message)//消息
                            .setNegativeButton(ButtonMsg, (DialogInterface dialog, int which) -> {
                                //退出登录,并前往登录页面
                                PrefUtils.getInstance(application).loginOut();
                                // LoginActivity is started with a plain Intent from the dialog's
                                // activity, and the calling activity is not finished.
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                dialog.dismiss();
                                // Resetting the field lets the next session-expired call show a
                                // dialog again. The stale owner reference is ignored while
                                // alertDialog is null.
                                alertDialog = null;
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        } catch (Exception e) {
            // On failure the field is cleared so a later call can try again instead of staying
            // blocked.
            alertDialog = null;
            LogUtils.e("弹簧出错", e.getMessage());
        }

    }
    /**
     * 只有一个消极按钮的弹窗→退出登录并前往首页
     */
    public static void commonAlertDialogWithNegativeButtonGoToMainActivity(Application application,
                                                                           final Activity activity,
                                                                           String title,
                                                                           String message,
                                                                           String ButtonMsg){
        // Unlike the go-to-login variant, nothing is tracked here, so repeated calls stack
        // separate dialogs.
        new AlertDialog.Builder(activity)
                .setTitle(title)// 标题
                .setMessage(message)//消息
                .setNegativeButton(ButtonMsg,(DialogInterface dialog, int which) -> {
                    //退出登录,并前往首页
                    PrefUtils.getInstance(application).loginOut();
                    // Logout has already been committed before navigation, so the main screen
                    // opens in the logged-out state.
                    Utils.intentAct(activity,MainActivity.class);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
}
