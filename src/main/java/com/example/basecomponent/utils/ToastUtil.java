/*
 * Shows a toast centred on screen for the given text; the two-argument form delegates with
 * Toast.LENGTH_SHORT as the duration.
 */
package com.example.basecomponent.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	public static void initToast(Context mContext, String msgStr) {
		initToast(mContext, msgStr, Toast.LENGTH_SHORT);
	}

	public static void initToast(Context mContext, String msgStr, int duration) {
		Toast toast = Toast.makeText(mContext, msgStr, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
