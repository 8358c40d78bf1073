/*
 * Static helpers for activities and stored state: navigation by intent action, a failure alert
 * through PromptAlertDialogKit, login and error values through PrefUtils, and an MD5 digest of the
 * user agent written into BaseUrl.BASE_USER_AGENT.
 */
package com.example.basecomponent.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.model.UserInfoEntity;

import java.security.MessageDigest;

public class Utils {
    public static void intentAct(Activity activity, String actionName) {
        // The intent carries only an action, so the system resolves the target activity; the
        // current activity is finished right after starting it.
        activity.startActivity(new Intent(actionName));
        activity.finish();
    }

    public static void presenterKitFail(Activity activity, String title, String content, String btnText) {
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, title, content, btnText);
    }

    public static UserInfoEntity getLoginInfo(Application application) {
        return PrefUtils.getInstance(application).getLoginInfo();
    }

    public static void saveError(Context context, String msg) {
        PrefUtils.getInstance(context).put("error", msg);
    }

    public static String getError(Context context) {
        return PrefUtils.getInstance(context).getError();
    }

    public static void setUserAgentMD5(String userAgent) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII text the digest
            // depends on it.
            md.update(userAgent.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuilder sb = new StringBuilder();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed; adding 256 maps, for example, -1 to 255, which prints as
                // "ff".
                if (i < 0) {
                    i += 256;
                }
                // Values below 16 need a leading zero so that each byte gives two digits, for
                // example 10 becomes "0a".
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toString(i, 16));
            }
            // The result is always 32 uppercase hex characters. If an exception occurs, including
            // a null userAgent, it is printed and BASE_USER_AGENT keeps its previous value.
            BaseUrl.BASE_USER_AGENT = sb.toString().toUpperCase();
            Log.d("MD5", "UserAgent加密的结果：" + BaseUrl.BASE_USER_AGENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
