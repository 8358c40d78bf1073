/*
 * Stores ErrorInfo records in the greenDAO database "error_db" through one shared open helper.
 * Each call builds a fresh DaoMaster and DaoSession on the helper's database. save inserts or
 * replaces inside an async transaction, while deleteAll and queryDownAll run on the calling
 * thread.
 */
package com.example.basecomponent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.basecomponent.base.greendao.DaoMaster;
import com.example.basecomponent.base.greendao.DaoSession;
import com.example.basecomponent.base.greendao.ErrorInfoDao;

import java.util.List;

public class DbBSHUtils {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DbBSHUtils db;
    private DaoMaster.DevOpenHelper openHelper;
    private Context context;
    private static final String dbName = "error_db";

    /** 获取单例 */
    public static DbBSHUtils getInstance(Context context) {
        if (db == null) {
            synchronized (DbBSHUtils.class) {
                // Only the Context passed on the first call is kept; contexts from later calls are
                // ignored.
                if (db == null) {
                    db = new DbBSHUtils(context);
                }
            }
        }
        return db;
    }
    public DbBSHUtils(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }
    /**
     * Rebuilds the helper if it is null before opening the database.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public  void save(final ErrorInfo info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        final ErrorInfoDao errorInfoDao = daoSession.getErrorInfoDao();
        // The async session runs the insert off the calling thread, so save returns before the row
        // is written and an immediate queryDownAll may not see it. A record with an existing key
        // replaces that row.
        daoSession.startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                errorInfoDao.insertOrReplaceInTx(info);
            }
        });
    }

    public void deleteAll() {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ErrorInfoDao errorInfoDao = daoSession.getErrorInfoDao();
        errorInfoDao.deleteAll();

    }

    public List<ErrorInfo> queryDownAll() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        ErrorInfoDao errorInfoDao = daoSession.getErrorInfoDao();
        return errorInfoDao.queryBuilder().list();
    }
}
