/*
 * Stores app state in SharedPreferences: the logged-in user, personal info, esport token and
 * remember-me data as Gson JSON, plus lock, gesture, fingerprint, balance and combo-bet values.
 * Instance methods go through a lazily built singleton that holds one SharedPreferences and one
 * shared Editor. String puts use apply and run asynchronously, while the other puts and every
 * remove commit at once. The static Activity helpers open the same app_name file themselves,
 * except the _V4 combo list, which lives in a separate file that clear() and loginOut() never
 * touch. Most getters return null or a default when a key is absent.
 */
package com.example.electronicsports.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.example.electronicsports.R;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.RememberMeBean;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.UserInfoHavePhoneEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences工具类
 *
 */
public final class PrefUtils {
    /**
     * Shared by the static save methods; the getters build their own default Gson, which reads the
     * same JSON because neither instance is configured differently.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * The presence of SP_KEY_USER_DATA is what both isLogin variants check, and loginOut removes
     * it.
     */
    public static void storePrefUtils(Application mContext,UserInfoEntity _userInfo) {//保存用户信息
        PrefUtils.getInstance(mContext).put("SP_KEY_USER_DATA", gson.toJson(_userInfo));
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static PrefUtils instance = null;
    private SharedPreferences sp;
    /**
     * One Editor reused for every write, so edits queued on it by one call are written by
     * whichever apply or commit runs next.
     */
    private SharedPreferences.Editor editor;


    /**
     * The first caller fixes the file name from its context's app_name string, and later contexts
     * are ignored. Only the application context is kept, so passing an Activity does not hold on
     * to it.
     */
    public static PrefUtils getInstance(Context context) {//单例模式
        if (instance == null) {
            synchronized (PrefUtils.class) {
                if (instance == null) {
                    instance = new PrefUtils(context, context.getString(R.string.app_name));
                }
            }
        }
        return instance;
    }

    private PrefUtils(Context context, String name) {//私有化
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.commit();
    }

    public boolean isLogin() {//判断用户是否登录
        // Parses the stored JSON through getLoginInfo on every call, whereas the static
        // isLogin(Application) only checks that the raw string is not blank.
        return getLoginInfo() != null;
    }

    public UserInfoEntity getLoginInfo() {//获取用户信息
        String userInfo = getString("SP_KEY_USER_DATA");
        // Only values that StringKit.notBlank accepts reach Gson; otherwise null is returned.
        if (StringKit.notBlank(userInfo)) {
            Gson gson = new Gson();
            return gson.fromJson(userInfo, UserInfoEntity.class);
        }
        return null;
    }

    public static void savePersonalInfo(Application mContext,UserInfoHavePhoneEntity _userInfo) {//保存用户信息
        PrefUtils.getInstance(mContext).put("SP_KEY_PERSONAL_DATA", gson.toJson(_userInfo));
    }

    public UserInfoHavePhoneEntity getPersonalInfo() {//获取用户信息
        String userInfo = getString("SP_KEY_PERSONAL_DATA");
        if (StringKit.notBlank(userInfo)) {
            Gson gson = new Gson();
            return gson.fromJson(userInfo, UserInfoHavePhoneEntity.class);
        }
        return null;
    }

    public static void saveEsportTokenInfo(Context mContext,GetV4TokenEntity _tokenInfo) {//保存电竞token
        PrefUtils.getInstance(mContext).put("SP_KEY_ESPORT_TOKEN_DATA", gson.toJson(_tokenInfo));
    }

    public GetV4TokenEntity getEsportTokenInfo() {//获取电竞token
        String userInfo = getString("SP_KEY_ESPORT_TOKEN_DATA");
        if (StringKit.notBlank(userInfo)) {
            Gson gson = new Gson();
            return gson.fromJson(userInfo, GetV4TokenEntity.class);
        }
        return null;
    }

    /**
     * Each remove commits synchronously. Personal info, the esport token, remember-me, gesture and
     * fingerprint entries are left in place.
     */
    public void loginOut() {//用户登出
        remove("SP_KEY_USER_DATA");//清除用户信息
        remove("LOCAL_LOCK_PASS");//清除本地锁
        remove("LOCK_ERROR_NUM");//清除本地锁错误次数
        remove("COMBO_PLACEMENT_KEY");
    }

    public static void saveRememberMe(Application application,RememberMeBean userInfo) {//保存用户信息
        PrefUtils.getInstance(application).put("REMEMBER_ME", gson.toJson(userInfo));
    }
    public void removeRememberMe() {
        remove("REMEMBER_ME");
    }

    public RememberMeBean getRememberMe() {//获取用户信息
        String userInfo = getString("REMEMBER_ME");
        if (StringKit.notBlank(userInfo)) {
            Gson gson = new Gson();
            return gson.fromJson(userInfo, RememberMeBean.class);
        }
        return null;
    }

    /**
     * Checks only that SP_KEY_USER_DATA holds non-blank text; the JSON is not parsed.
     */
    public static boolean isLogin(Application mContext) {//判断是否登录
        return StringKit.notBlank(PrefUtils.getInstance(mContext).getString("SP_KEY_USER_DATA"));
    }

    /**
     * The value passes through Gson without HTML escaping, so it is stored as a JSON string
     * literal: abc is saved as "abc" with the quotes, and Don't keeps its apostrophe.
     */
    public static void saveJsonFile(Application mContext,String key, String value) {
        PrefUtils.getInstance(mContext).put(key, new GsonBuilder().disableHtmlEscaping().create().toJson(value));
    }

    /**
     * Returns the stored text as saved, without JSON decoding, so a value written by saveJsonFile
     * comes back with its quotes. With nothing stored the key itself is returned: asking for title
     * with no entry gives the string title.
     */
    public String getJsonFile(String key) {
        String value = getString(key);
        if (StringKit.notBlank(value)) {
            return value;
        }
        return key;
    }

    /**
     * The argument, though named key, is the value stored under LOCAL_LOCK_PASS.
     */
    public void saveLocalLockPass(String key){
        put("LOCAL_LOCK_PASS",key);
    }

    public String findLocalLockPass(){
        return getString("LOCAL_LOCK_PASS");
    }

    public void saveLockErrorNum(int key){
        put("LOCK_ERROR_NUM",key);
    }

    /**
     * Defaults to 0 when nothing is stored, unlike getInt(key), whose default is -1.
     */
    public int findLockErrorNum(){
        return getInt("LOCK_ERROR_NUM",0);
    }


    /**
     * The only put that uses apply: getters see the change at once, but it reaches disk
     * asynchronously, while the other put overloads commit synchronously. A null value removes the
     * key.
     */
    public void put(String key, @Nullable String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void put(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(String key, float value) {
        editor.putFloat(key, value).commit();
    }

    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * A null set removes the key, as with the String put.
     */
    public void put(String key, @Nullable Set<String> values) {
        editor.putStringSet(key, values).commit();
    }

    public Set<String> getStringSet(String key) {
        return getStringSet(key, null);
    }

    /**
     * The returned set belongs to SharedPreferences and should not be modified by callers.
     */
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

    /**
     * Empties the whole app_name file: login, lock, gesture, fingerprint, balances and the non-V4
     * combo list. The V4 combo file is left as it is.
     */
    public void clear() {
        editor.clear().commit();
    }

    /**
     * Opens the same app_name file the singleton uses and commits the list as JSON; a null list is
     * stored as the text null.
     */
    public static void saveComboPlacementArrayList(Activity mContext, ArrayList<ComboBetPlacement> list, String key) {
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();
        Gson gson = new Gson();
        String strJson = gson.toJson(list);
        editor.putString(key, strJson);
        editor.commit();
    }

    public static ArrayList<ComboBetPlacement> getComboPlacementArrayList(Activity mContext, String key) {
        SharedPreferences sp;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no entry strJson is null and Gson returns null, so callers get null rather than an
        // empty list.
        String strJson = sp.getString(key, null);
        // The TypeToken carries the element type, so the JSON objects become ComboBetPlacement
        // instances rather than maps.
        ArrayList<ComboBetPlacement> objList = gson.fromJson(strJson,
                new TypeToken<ArrayList<ComboBetPlacement>>() {
                }.getType());
        return objList;
    }
    /**
     * Clears only the list saved under COMBO_PLACEMENT_KEY; lists saved under other keys stay.
     */
    public void removeComboPlacementArrayList() {
        remove("COMBO_PLACEMENT_KEY");
    }

    public static void saveComboPlacementArrayList_V4(Activity mContext, ArrayList<ComboBetPlacement_V4> list, String key) {
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        // Writes to the chuanguan_v4_data file, which is separate from the app_name file, so the
        // singleton's remove, clear and loginOut leave these lists untouched.
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.chuanguan_v4_data), Context.MODE_PRIVATE);
        editor = sp.edit();
        Gson gson = new Gson();
        String strJson = gson.toJson(list);
        editor.putString(key, strJson);
        editor.commit();
    }

    public static ArrayList<ComboBetPlacement_V4> getComboPlacementArrayList_v4(Activity mContext, String key) {
        SharedPreferences sp;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getResources().getString(R.string.chuanguan_v4_data), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // An absent key gives null here too, as in getComboPlacementArrayList.
        String strJson = sp.getString(key, null);
        ArrayList<ComboBetPlacement_V4> objList = gson.fromJson(strJson,
                new TypeToken<ArrayList<ComboBetPlacement_V4>>() {
                }.getType());
        return objList;
    }

    /**
     * Uses the same file and MY_GESTURE_PATTERN key that removeGesturePattern clears through the
     * singleton, because a process gets the same preferences object for one file name.
     */
    public static void saveGesturePattern(Activity mContext, String pattern) {
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("MY_GESTURE_PATTERN", pattern);
        editor.commit();
    }
    public static String getGesturePattern(Activity mContext) {
        SharedPreferences sp;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        return sp.getString("MY_GESTURE_PATTERN",null);
    }
    public void removeGesturePattern() {
        remove("MY_GESTURE_PATTERN");
    }
    /**
     * Stores the flag under MY_FINGERPRINT; getFingerprintPattern reads false when it is absent,
     * including after removeFingerprintPattern.
     */
    public static void fingerprintPattern(Activity mContext, boolean pattern) {
        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putBoolean("MY_FINGERPRINT", pattern);
        editor.commit();
    }
    public static Boolean getFingerprintPattern(Activity mContext) {
        SharedPreferences sp;
        sp = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        return sp.getBoolean("MY_FINGERPRINT",false);
    }
    public void removeFingerprintPattern() {
        remove("MY_FINGERPRINT");
    }
    /**
     * Goes through the apply-based String put, so the value is readable at once but written to
     * disk asynchronously. The _V4 balance uses its own key in the same file.
     */
    public static void saveBetBlance(Context mContext, String betBlance) {
        PrefUtils.getInstance(mContext).put("BetBlance", betBlance);
    }

    public String getBetBlance() {
        return getString("BetBlance");
    }
    public static void saveBetBlance_V4(Context mContext, String betBlance) {
        PrefUtils.getInstance(mContext).put("BetBlance_V4", betBlance);
    }

    public String getBetBlance_V4() {
        return getString("BetBlance_V4");
    }
}
