/*
 * Stores and reads string values in one private SharedPreferences file, named by the app_name
 * string resource, through a lazily created process-wide singleton. Writes go through put or
 * remove and use apply. Reads go through getString, which defaults to null. The logged-in user is
 * kept as JSON under Constant.SP_KEY_USER_DATA, parsed by getLoginInfo and cleared by loginOut.
 * Arrays are saved joined by a separator and split back on that same separator, matched literally.
 */
package com.example.basecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.basecomponent.Constant;
import com.example.basecomponent.R;
import com.example.basecomponent.model.UserInfoEntity;
import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * SharedPreferences工具类，与电竞模块共用以 app_name 命名的文件
 */
public final class PrefUtils {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static PrefUtils instance = null;
    private SharedPreferences sp;

    public static PrefUtils getInstance(Context context) {//单例模式
        if (instance == null) {
            synchronized (PrefUtils.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls ignore theirs.
                    instance = new PrefUtils(context, context.getString(R.string.app_name));
                }
            }
        }
        return instance;
    }

    private PrefUtils(Context context, String name) {
        // The application context is used, so the singleton never holds on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public UserInfoEntity getLoginInfo() {//获取用户信息
        String userInfo = getString(Constant.SP_KEY_USER_DATA);
        if (!TextUtils.isEmpty(userInfo)) {
            // If the stored text is not valid JSON, Gson throws here instead of returning null.
            return new Gson().fromJson(userInfo, UserInfoEntity.class);
        }
        return null;
    }

    public void loginOut() {//清除登录信息
        remove(Constant.SP_KEY_USER_DATA);
    }

    public String getError() {
        return getString("error");
    }

    /**
     * 取翻译文字，没有保存时返回 key 本身
     */
    public String getJsonFile(String key) {
        String value = getString(key);
        // A saved empty string also falls back, e.g. "" stored under "btn_ok" returns "btn_ok".
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return key;
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a getString right after sees
        // the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 数组用 separator 连接后保存，null 时删除
     */
    public void putStringArray(String key, String[] values, String separator) {
        // A null array removes the key. An empty array is saved as "", which getStringArray reads
        // back as null.
        if (values == null) {
            remove(key);
        } else {
            put(key, TextUtils.join(separator, values));
        }
    }

    /**
     * 没有保存时返回 null
     */
    public String[] getStringArray(String key, String separator) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // quote matches separators such as "|" or "." literally. split drops trailing empties, so
        // "a,," read with "," gives {"a"}.
        return value.split(Pattern.quote(separator));
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
