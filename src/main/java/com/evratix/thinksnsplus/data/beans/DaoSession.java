/*
 * Builds a DAO configuration for the one stored entity from the open database, then registers the
 * DAO under its entity class so the session's generic calls can reach it.
 */
package com.evratix.thinksnsplus.data.beans;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app database's session: creates and registers the DAO of each stored entity.
 */
public class DaoSession extends AbstractDaoSession {
    private final SendDynamicDataBeanV2Dao sendDynamicDataBeanV2Dao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, SendDynamicDataBeanV2Dao.class);
        // With session scope, loading the same row twice while this session lives returns the same
        // object.
        config.initIdentityScope(IdentityScopeType.Session);
        sendDynamicDataBeanV2Dao = new SendDynamicDataBeanV2Dao(config, this);
        // Registering under the entity class lets session-level calls such as insert(entity) find
        // this DAO.
        registerDao(SendDynamicDataBeanV2.class, sendDynamicDataBeanV2Dao);
    }

    public SendDynamicDataBeanV2Dao getSendDynamicDataBeanV2Dao() {
        return sendDynamicDataBeanV2Dao;
    }
}
