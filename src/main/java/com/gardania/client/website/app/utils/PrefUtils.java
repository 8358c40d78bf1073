/*
 * Keeps app settings and session data in one private SharedPreferences file named after the
 * app_name string resource, through a single lazily created instance. Typed put methods write
 * through one shared Editor and commit each change at once, and getters read straight from the
 * SharedPreferences. Login info, the personal profile and the remember-me data are stored as JSON
 * strings under fixed keys. Static savers serialize them with the Gson from the Application's
 * AppComponent, and instance getters parse them back with a new Gson. loginOut clears the login
 * JSON together with the session id, gesture password and gesture error count keys.
 */
package com.gardania.client.website.app.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.RememberMeBean;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;

import java.util.Map;
import java.util.Set;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;

/**
 * 数据持久化工具类
 */
public final class PrefUtils {

    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile PrefUtils instance;//此处采用volatile双重检锁定(DC校验锁)
    private SharedPreferences sp;
    /**
     * A single Editor is reused by every write. Each put, remove and clear commits right away, so
     * writes are synchronous and nothing waits for a later commit.
     */
    private SharedPreferences.Editor editor;

    //保存用户信息
    public static void storePrefUtils(Application application, LoginInfo loginInfo) {
        // The cast requires the Application to be an App subclass, otherwise a ClassCastException
        // is thrown before anything is stored.
        AppComponent appComponent = ((App) application).getAppComponent();
        PrefUtils.getInstance(application).put("SP_KEY_USER_DATA", appComponent.gson().toJson(loginInfo));
    }

    public static PrefUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefUtils.class) {
                if (instance == null) {
                    // Only the first Context passed in is used to create the instance. Later calls
                    // ignore their context and get the same file.
                    instance = new PrefUtils(context, context.getString(R.string.app_name));
                }
            }
        }
        return instance;
    }

    private PrefUtils(Context context, String prefsName) {
        // The application context is taken so the static instance never holds on to an Activity
        // that was passed in.
        sp = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.commit();
    }

    //判断是否已经登录
    public boolean isLogin() {
        // Logged in means the stored JSON exists, is non-blank and parsed to a non-null object.
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo != null;
    }

    //获取保存的登录信息
    public LoginInfo getLoginInfo() {
        String jsonString = getString("SP_KEY_USER_DATA");
        // A missing, empty or whitespace-only value returns null without calling Gson.
        if (StringKit.notBlank(jsonString)) {
            return new Gson().fromJson(jsonString, LoginInfo.class);
        }
        return null;
    }

    //退出登录
    public void loginOut() {
        // Only login-session keys are removed. Personal data and remember-me stay stored after
        // logout.
        remove("SP_KEY_USER_DATA");
        remove("SPORTS_SESSION_ID");
        remove("LOCAL_LOCK_PASS");
        remove("LOCK_ERROR_NUM");
    }

    //保存用户个人数据
    public static void saveUserPersonalInfo(Application application, UserProfile userProfile) {
        AppComponent appComponent = ((App) application).getAppComponent();
        PrefUtils.getInstance(application).put("SP_KEY_USER_PERSONAL_DATA", appComponent.gson().toJson(userProfile));
    }

    //获取用户个人数据
    public UserProfile getUserPersonalInfo() {
        String jsonString = getString("SP_KEY_USER_PERSONAL_DATA");
        if (StringKit.notBlank(jsonString)) {
            return new Gson().fromJson(jsonString, UserProfile.class);
        }
        return null;
    }

    /**
     * 保存 记住我
     */
    public static void saveRememberMe(Application application, RememberMeBean rememberMeBean) {
        AppComponent appComponent = ((App) application).getAppComponent();
        PrefUtils.getInstance(application).put("REMEMBER_ME_XWS", appComponent.gson().toJson(rememberMeBean));
    }

    /**
     * 删除 记住我
     */
    public void removeRememberMe() {
        remove("REMEMBER_ME_XWS");
    }


    /**
     * 获取记住我信息
     */
    public RememberMeBean getRememberMe() {
        String jsonString = getString("REMEMBER_ME_XWS");
        if (StringKit.notBlank(jsonString)) {
            return new Gson().fromJson(jsonString, RememberMeBean.class);
        }
        return null;
    }

    //判断用户是否已经登录
    public static boolean isLogin(Application application) {
        // Checks the raw stored string only and never parses it, unlike the instance isLogin,
        // which needs the JSON to deserialize to non-null.
        return StringKit.notBlank(PrefUtils.getInstance(application).getString("SP_KEY_USER_DATA"));
    }

    /**
     * 保存APP手势密码
     *
     * @param lockPassWord 手势密码
     */
    public void saveLocalLockPass(String lockPassWord) {
        put("LOCAL_LOCK_PASS", lockPassWord);
    }

    /**
     * 获取APP手势密码
     */
    public String findLocalLockPass() {
        return getString("LOCAL_LOCK_PASS");
    }

    /**
     * 保存APP手势密码错误次数
     *
     * @param lockErrorNum 错误次数
     */
    public void saveLockErrorNum(int lockErrorNum) {
        put("LOCK_ERROR_NUM", lockErrorNum);
    }

    /**
     * 获取APP手势密码错误次数
     */
    public int findLockErrorNum() {
        // An absent count reads as 0 here, while plain getInt(key) would give -1.
        return getInt("LOCK_ERROR_NUM", 0);
    }


    public void put(String key, @Nullable String object) {
        // Passing null to putString removes the key in Android SharedPreferences, so put(key,
        // null) acts like remove(key).
        editor.putString(key, object).commit();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, int object) {
        editor.putInt(key, object).commit();
    }

    public int getInt(String key) {
        // The -1 default cannot be told apart from a stored -1. Use the two-argument overload when
        // that matters.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void put(String key, long object) {
        editor.putLong(key, object).commit();
    }

    public long getLong(String key) {
        return getLong(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(String key, float object) {
        editor.putFloat(key, object).commit();
    }

    public float getFloat(String key) {
        return getFloat(key, -1);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(String key, boolean object) {
        editor.putBoolean(key, object).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, @Nullable Set<String> values) {
        // As with strings, a null set removes the key instead of storing an empty set.
        editor.putStringSet(key, values).commit();
    }

    public Set<String> getStringSet(String key) {
        return getStringSet(key, null);
    }

    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValues) {
        return sp.getStringSet(key, defaultValues);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        editor.remove(key).commit();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void clear() {
        // Wipes every key in this preferences file, including the gesture password and
        // remember-me, not just the login data.
        editor.clear().commit();
    }
}
