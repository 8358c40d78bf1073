/*
 * Holds one DAO per entity type for a single session. Each DAO is built from a clone of the
 * master's config, so identity-scope caches belong to this session only. registerDao links each
 * entity class to its DAO, so generic session methods such as insert(entity) can find the right
 * one.
 */
package com.example.basecomponent.base.greendao;

import com.example.basecomponent.ErrorInfo;
import com.example.basecomponent.base.download.DownInfo;
import com.example.basecomponent.base.http.cookie.CookieResulte;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cookieResulteDaoConfig;
    private final DaoConfig downInfoDaoConfig;
    private final DaoConfig errorInfoDaoConfig;

    private final CookieResulteDao cookieResulteDao;
    private final DownInfoDao downInfoDao;
    private final ErrorInfoDao errorInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone matters because initIdentityScope attaches a cache to the config. Configuring
        // the master's copy directly would share one cache across all sessions.
        cookieResulteDaoConfig = daoConfigMap.get(CookieResulteDao.class).clone();
        cookieResulteDaoConfig.initIdentityScope(type);

        downInfoDaoConfig = daoConfigMap.get(DownInfoDao.class).clone();
        downInfoDaoConfig.initIdentityScope(type);

        errorInfoDaoConfig = daoConfigMap.get(ErrorInfoDao.class).clone();
        errorInfoDaoConfig.initIdentityScope(type);

        // Each DAO gets its session-specific config and a back reference to this session.
        cookieResulteDao = new CookieResulteDao(cookieResulteDaoConfig, this);
        downInfoDao = new DownInfoDao(downInfoDaoConfig, this);
        errorInfoDao = new ErrorInfoDao(errorInfoDaoConfig, this);

        // Maps entity class to DAO. A class not registered here cannot be passed to the session's
        // generic methods.
        registerDao(CookieResulte.class, cookieResulteDao);
        registerDao(DownInfo.class, downInfoDao);
        registerDao(ErrorInfo.class, errorInfoDao);
    }

    public CookieResulteDao getCookieResulteDao() {
        return cookieResulteDao;
    }

    public DownInfoDao getDownInfoDao() {
        return downInfoDao;
    }

    public ErrorInfoDao getErrorInfoDao() {
        return errorInfoDao;
    }

}
