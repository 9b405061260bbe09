/*
 * Holds one DAO per table for a single session. The constructor clones each registered DaoConfig
 * from the map so this session's identity scope stays apart from other sessions, initialises that
 * scope with the chosen type, builds each DAO on its clone and registers it under an entity class
 * so the base session can route entity calls to it. clearIdentityScopes empties the cached
 * entities of all five configs.
 */
package dalreria;

import com.teltenix.db.dao3.FileDownloadInfoDao;
import com.teltenix.db.dao3.MgmiAdReportinfoDao;
import com.teltenix.db.dao3.MgmiOfflineAdDao;
import com.teltenix.db.dao3.MgmiOfflineAdResourceDao;
import com.teltenix.db.dao3.MgmiPullRefreshAdDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; scoping or clearing them leaves the master's map
     * untouched.
     */
    public final DaoConfig fileDownloadInfoConfig;
    public final DaoConfig adReportInfoConfig;
    public final DaoConfig offlineAdConfig;
    public final DaoConfig offlineAdResourceConfig;
    public final DaoConfig pullRefreshAdConfig;

    public final FileDownloadInfoDao fileDownloadInfoDao;
    public final MgmiAdReportinfoDao adReportInfoDao;
    public final MgmiOfflineAdDao offlineAdDao;
    public final MgmiOfflineAdResourceDao offlineAdResourceDao;
    public final MgmiPullRefreshAdDao pullRefreshAdDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class DaoMaster did not register, and clone() on it would
        // then throw.
        fileDownloadInfoConfig = daoConfigMap.get(FileDownloadInfoDao.class).clone();
        // IdentityScopeType.Session caches loaded entities by key within this session; None keeps
        // no cache.
        fileDownloadInfoConfig.initIdentityScope(type);

        adReportInfoConfig = daoConfigMap.get(MgmiAdReportinfoDao.class).clone();
        adReportInfoConfig.initIdentityScope(type);

        offlineAdConfig = daoConfigMap.get(MgmiOfflineAdDao.class).clone();
        offlineAdConfig.initIdentityScope(type);

        offlineAdResourceConfig = daoConfigMap.get(MgmiOfflineAdResourceDao.class).clone();
        offlineAdResourceConfig.initIdentityScope(type);

        pullRefreshAdConfig = daoConfigMap.get(MgmiPullRefreshAdDao.class).clone();
        pullRefreshAdConfig.initIdentityScope(type);

        // Each DAO works on the cloned config, so it shares the cache that clearIdentityScopes
        // empties.
        fileDownloadInfoDao = new FileDownloadInfoDao(fileDownloadInfoConfig, this);
        adReportInfoDao = new MgmiAdReportinfoDao(adReportInfoConfig, this);
        offlineAdDao = new MgmiOfflineAdDao(offlineAdConfig, this);
        offlineAdResourceDao = new MgmiOfflineAdResourceDao(offlineAdResourceConfig, this);
        pullRefreshAdDao = new MgmiPullRefreshAdDao(pullRefreshAdConfig, this);

        // The entity class given here is the one the base session uses to find a DAO for
        // entity-based calls such as insert.
        registerDao(FileDownloadInfo.class, fileDownloadInfoDao);
        registerDao(AdReportInfo.class, adReportInfoDao);
        registerDao(OfflineAdRecord.class, offlineAdDao);
        registerDao(PullRefreshAd.class, offlineAdResourceDao);
        registerDao(AdResourceRecord.class, pullRefreshAdDao);
    }
    
    /**
     * Calls clearIdentityScope() on all five configs; a DAO added to the session must be added here as well.
     */
    public void clearIdentityScopes() {
        fileDownloadInfoConfig.clearIdentityScope();
        adReportInfoConfig.clearIdentityScope();
        offlineAdConfig.clearIdentityScope();
        offlineAdResourceConfig.clearIdentityScope();
        pullRefreshAdConfig.clearIdentityScope();
    }

    public FileDownloadInfoDao getFileDownloadInfoDao() {
        return fileDownloadInfoDao;
    }

    public MgmiAdReportinfoDao getAdReportInfoDao() {
        return adReportInfoDao;
    }

    public MgmiOfflineAdDao getOfflineAdDao() {
        return offlineAdDao;
    }

    public MgmiOfflineAdResourceDao getOfflineAdResourceDao() {
        return offlineAdResourceDao;
    }

    public MgmiPullRefreshAdDao getPullRefreshAdDao() {
        return pullRefreshAdDao;
    }

}
