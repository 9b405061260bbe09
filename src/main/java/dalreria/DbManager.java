/*
 * Lazily creates one shared DbManager that opens the database through OfflineAdDbHelper and keeps
 * a single DaoSession for it; the getters hand out that session's DAOs. Initialisation errors are
 * printed and swallowed, leaving daoSession null, and the getters that check for it then return
 * null.
 */
package dalreria;

import android.content.Context;

import app.db.OfflineAdDbHelper;

import com.teltenix.db.dao3.FileDownloadInfoDao;
import com.teltenix.db.dao3.MgmiAdReportinfoDao;
import com.teltenix.db.dao3.MgmiOfflineAdDao;
import com.teltenix.db.dao3.MgmiOfflineAdResourceDao;
import com.teltenix.db.dao3.MgmiPullRefreshAdDao;

import org.greenrobot.greendao.database.Database;

public class DbManager {

    public static final String DB_NAME = "MGMI_PHONE";

    /**
     * volatile with the double check in getInstance lets threads see a fully built instance; the
     * context of the first call is the one used.
     */
    public static volatile DbManager instance;

    public DaoSession daoSession;

    public OfflineAdDbHelper devOpenHelper;
    public Database database;

    public DbManager(Context context) {
        try {
            this.initDatabase(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DbManager getInstance(Context context){
        if (null == instance) {
            synchronized (DbManager.class) {
                if (null == instance) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }
    
    
    public FileDownloadInfoDao getFileDownloadInfoDao() {
        if (null != daoSession) {
            return daoSession.getFileDownloadInfoDao();
        }
        return null;
    }


    public MgmiAdReportinfoDao getAdReportInfoDao() {
        return daoSession.getAdReportInfoDao();
    }

    public MgmiOfflineAdDao getOfflineAdDao() {
        if (null != daoSession) {
            return daoSession.getOfflineAdDao();
        }
        return null;
    }
    public MgmiOfflineAdResourceDao getOfflineAdResourceDao() {
        if (null != daoSession) {
            return daoSession.getOfflineAdResourceDao();
        }
        return null;
    }

    public MgmiPullRefreshAdDao getPullRefreshAdDao() {
        return daoSession.getPullRefreshAdDao();
    }

    // 数据库初始化
    public final void initDatabase(Context context) {
        devOpenHelper = new OfflineAdDbHelper(context, DB_NAME, null);
        // getReadableDb usually returns a writable database, falling back to read-only only when
        // it cannot be written.
        this.database = devOpenHelper.getReadableDb();
        // The session uses IdentityScopeType.Session, so entities loaded through it are cached
        // until cleared.
        daoSession = new DaoMaster(this.database).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Database getDatabase() {
        return database;
    }

}
