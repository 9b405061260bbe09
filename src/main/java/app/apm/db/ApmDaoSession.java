/*
 * Builds a DAO session around the master's shared config map and gives the event table DAO its own
 * copy of that config. Cloning before initIdentityScope keeps this session's entity cache separate
 * from other sessions made from the same master.
 */
package app.apm.db;

import com.cyvenor.xapmex.wcdb.ApmEventTable;
import com.cyvenor.xapmex.wcdb.ApmEventTableDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ApmDaoSession extends AbstractDaoSession {

    public final ApmEventTableDao apmEventTableDao;

    public final DaoConfig eventDaoConfig;

    public ApmDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the map lacks the event DAO, the call to clone throws NullPointerException;
        // ApmDaoMaster's constructor registers that DAO.
        eventDaoConfig = daoConfigMap.get(ApmEventTableDao.class).clone();
        eventDaoConfig.initIdentityScope(type);

        apmEventTableDao = new ApmEventTableDao(eventDaoConfig, this);

        registerDao(ApmEventTable.class, apmEventTableDao);
    }

    public void clearIdentityScope() {
        // Drops cached entities, so the next query reloads them from the database.
        eventDaoConfig.clearIdentityScope();

    }

    public ApmEventTableDao getApmEventTableDao() {
        return apmEventTableDao;
    }

}
