/*
 * Lazily created singleton that saves, updates, deletes and looks up DownInfo download records by
 * id in the "http_db" database, the same one the cookie cache uses. Each call opens the database
 * through the shared DevOpenHelper and builds a new DaoMaster and session, and the DAO comes from
 * that session.
 */
package com.example.basecomponent.base.http.cookie;

import android.database.sqlite.SQLiteDatabase;

import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.download.DownInfo;
import com.example.basecomponent.base.greendao.DaoMaster;
import com.example.basecomponent.base.greendao.DaoSession;

/**
 * 下载记录的数据库工具，用于断点续传
 */
public class DbDownUtil {
    private static DbDownUtil db;
    private final static String dbName = "http_db";
    private DaoMaster.DevOpenHelper openHelper;

    public DbDownUtil() {
        openHelper = new DaoMaster.DevOpenHelper(RxRetrofitApp.getApplication(), dbName, null);
    }

    /**
     * 获取单例
     */
    public static DbDownUtil getInstance() {
        if (db == null) {
            synchronized (DbDownUtil.class) {
                if (db == null) {
                    db = new DbDownUtil();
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

    public void save(DownInfo info) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        // insertOrReplace overwrites any row with the same id, so save can be called repeatedly
        // for the same download without failing on a duplicate key.
        daoSession.getDownInfoDao().insertOrReplace(info);
    }

    public void update(DownInfo info) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        daoSession.getDownInfoDao().update(info);
    }

    public void deleteByKey(long id) {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        // Removes only the record with this id; the other download records are kept.
        daoSession.getDownInfoDao().deleteByKey(id);
    }

    public void deleteAllDown() {
        DaoSession daoSession = new DaoMaster(getWritableDatabase()).newSession();
        // Removes every download record, but leaves the cookie cache table in the same database
        // untouched.
        daoSession.getDownInfoDao().deleteAll();
    }

    /**
     * 按 id 查询下载记录，没有时返回 null
     */
    public DownInfo queryDownBy(long id) {
        DaoSession daoSession = new DaoMaster(getReadableDatabase()).newSession();
        // load looks up by primary key and returns null when no record has that id.
        return daoSession.getDownInfoDao().load(id);
    }
}
