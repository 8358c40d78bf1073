/*
 * Changes an activity window's status bar through window and system UI flags. One method makes the
 * bar transparent, lays content out beneath it, and can push one view down by the bar's height.
 * The other makes the bar's icons and text light by clearing the light-status flag. The height
 * comes from the platform's status_bar_height dimension.
 */
package com.example.basecomponent.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 状态栏透明、内容延伸到状态栏下（用于顶部是图片的页面）。
     * needOffsetView 不为 null 时，它的上边距增加状态栏高度，避免被遮挡。
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // The translucent flag would draw its own tint, and the bar-background flag is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ORed into the current flags so bits already set, such as the light-status flag, are
        // kept.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (needOffsetView != null) {
            // needOffsetView must use margin layout params, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the margin rather than setting it, e.g. 16 px plus a 24 px bar gives 40 px,
            // and a second call gives 64 px.
            layoutParams.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 状态栏文字和图标为浅色（用于深色背景）
     */
    public static void setDarkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Only the light-status bit is cleared; every other flag is kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, the id is 0 and no offset is added.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
