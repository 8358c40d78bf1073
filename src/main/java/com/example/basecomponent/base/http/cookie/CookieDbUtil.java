/*
 * Lazily created singleton that inserts, updates, deletes and looks up CookieResulte rows by url
 * in the "http_db" database. Each operation opens a readable or writable database through the
 * shared DevOpenHelper and wraps it in a new DaoMaster and session. CookieInterceptor calls
 * queryCookieBy and then either saveCookie or updateCookie, which keeps one row per url.
 */
package com.example.basecomponent.base.http.cookie;

import android.database.sqlite.SQLiteDatabase;

import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.greendao.CookieResulteDao;
import com.example.basecomponent.base.greendao.DaoMaster;
import com.example.basecomponent.base.greendao.DaoSession;

import java.util.List;

/**
 * 请求结果缓存的数据库工具
 */
public class CookieDbUtil {
    private static CookieDbUtil db;
    /**
     * DbDownUtil uses the same database name, so both helpers open the same database file.
     */
    private final static String dbName = "http_db";
    private DaoMaster.DevOpenHelper openHelper;

    public CookieDbUtil() {
        // The context comes from RxRetrofitApp.getApplication() at construction time.
        openHelper = new DaoMaster.DevOpenHelper(RxRetrofitApp.getApplication(), dbName, null);
    }

    /**
     * 获取单例
     */
    public static CookieDbUtil getInstance() {
        if (db == null) {
            synchronized (CookieDbUtil.class) {
                if (db == null) {
                    db = new CookieDbUtil();
                }
            }
        }
        return db;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(RxRetrofitApp.getApplication(), dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(RxRetrofitApp.getApplication(), dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public void saveCookie(CookieResulte info) {
        // Each call builds a new DaoMaster and session over the current database instead of
        // holding one for the life of this object.
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        daoSession.getCookieResulteDao().insert(info);
    }

    public void updateCookie(CookieResulte info) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        // update finds the row by the entity's id, so info should come from queryCookieBy or from
        // an earlier insert that filled in its id.
        daoSession.getCookieResulteDao().update(info);
    }

    public void deleteCookie(CookieResulte info) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        daoSession.getCookieResulteDao().delete(info);
    }

    /**
     * 按 url 查询缓存，没有时返回 null
     */
    public CookieResulte queryCookieBy(String url) {
        DaoSession daoSession = new DaoMaster(getReadableDatabase()).newSession();
        List<CookieResulte> list = daoSession.getCookieResulteDao().queryBuilder()
                .where(CookieResulteDao.Properties.Url.eq(url)).list();
        // When no row matches the url the result is null; when several rows share the url, the
        // first one in query order is returned.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
