package dalreria;

import com.teltenix.db.dao3.FileDownloadInfoDao;
import com.teltenix.db.dao3.MgmiAdReportinfoDao;
import com.teltenix.db.dao3.MgmiOfflineAdDao;
import com.teltenix.db.dao3.MgmiOfflineAdResourceDao;
import com.teltenix.db.dao3.MgmiPullRefreshAdDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Builds one DAO per table, each from the clone of its config, with the identity scope set on that
 * clone.
 */
public class DaoSession extends t90.c_2 {

    public final aa0.a_2 fileDownloadInfoConfig;
    public final aa0.a_2 adReportInfoConfig;
    public final aa0.a_2 offlineAdConfig;
    public final aa0.a_2 offlineAdResourceConfig;
    public final aa0.a_2 pullRefreshAdConfig;

    public final FileDownloadInfoDao fileDownloadInfoDao;
    public final MgmiAdReportinfoDao adReportInfoDao;
    public final MgmiOfflineAdDao offlineAdDao;
    public final MgmiOfflineAdResourceDao offlineAdResourceDao;
    public final MgmiPullRefreshAdDao pullRefreshAdDao;

    /**
     * Each of the five DAO classes needs an entry in daoConfigMap. A missing key makes get return
     * null, and the clone call then throws NullPointerException.
     */
    public DaoSession(y90.a_2 db, IdentityScopeType type, Map<Class<? extends t90.a_2<?, ?>>, aa0.a_2>
            daoConfigMap) {
        super(db);

        fileDownloadInfoConfig = daoConfigMap.get(FileDownloadInfoDao.class).clone();
        fileDownloadInfoConfig.e(type);

        adReportInfoConfig = daoConfigMap.get(MgmiAdReportinfoDao.class).clone();
        adReportInfoConfig.e(type);

        offlineAdConfig = daoConfigMap.get(MgmiOfflineAdDao.class).clone();
        offlineAdConfig.e(type);

        offlineAdResourceConfig = daoConfigMap.get(MgmiOfflineAdResourceDao.class).clone();
        offlineAdResourceConfig.e(type);

        pullRefreshAdConfig = daoConfigMap.get(MgmiPullRefreshAdDao.class).clone();
        pullRefreshAdConfig.e(type);

        fileDownloadInfoDao = new FileDownloadInfoDao(fileDownloadInfoConfig, this);
        adReportInfoDao = new MgmiAdReportinfoDao(adReportInfoConfig, this);
        offlineAdDao = new MgmiOfflineAdDao(offlineAdConfig, this);
        offlineAdResourceDao = new MgmiOfflineAdResourceDao(offlineAdResourceConfig, this);
        pullRefreshAdDao = new MgmiPullRefreshAdDao(pullRefreshAdConfig, this);

        o(FileDownloadInfo.class, fileDownloadInfoDao);
        o(AdReportInfo.class, adReportInfoDao);
        o(OfflineAdRecord.class, offlineAdDao);
        o(PullRefreshAd.class, offlineAdResourceDao);
        o(AdResourceRecord.class, pullRefreshAdDao);
    }
    
    /**
     * Calls a() on all five configs; a DAO added to the session must be added here as well.
     */
    public void clearIdentityScopes() {
        fileDownloadInfoConfig.a();
        adReportInfoConfig.a();
        offlineAdConfig.a();
        offlineAdResourceConfig.a();
        pullRefreshAdConfig.a();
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
