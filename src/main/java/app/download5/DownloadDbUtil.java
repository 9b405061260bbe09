/*
 * Stores and looks up FileDownloadInfo download records through the greenDAO DAO held by
 * DbManager, behind one shared instance. Each method fetches the DAO again from the manager and
 * skips its work when the DAO is null; queries then return null. Insert, update and
 * queryByStringKey log exceptions and swallow them, and delete drops them silently, so callers
 * learn of a failed write only from the log.
 */
package app.download5;

import android.content.Context;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.db.dao3.FileDownloadInfoDao;

import dalreria.DbManager;
import dalreria.FileDownloadInfo;

import java.util.List;

public class DownloadDbUtil {
    public static final String TAG = "DatabaseUtil";
    public DbManager manager;
    public static DownloadDbUtil instance;

    /**
     * Passes the application context so the long-lived manager does not keep a caller's Activity.
     */
    public DownloadDbUtil(Context context) {
        this.manager = DbManager.getInstance(context.getApplicationContext());
    }

    /**
     * Double-checked creation under the class lock. A null context yields null only while no
     * instance exists; once one is built, later calls return it whatever context they pass.
     */
    public static DownloadDbUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDbUtil.class) {
                if (context == null) {
                    return null;
                }
                if (instance == null) {
                    instance = new DownloadDbUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Matches the argument against the fileUrl column, not an id column; returns null when no row
     * matches.
     */
    public FileDownloadInfo queryById(String vid) {
        AbstractDao dao = this.manager.getFileDownloadInfoDao();
        if (dao != null) {
            return (FileDownloadInfo) dao.queryBuilder().where(FileDownloadInfoDao.Properties.fileUrl.eq(vid)).unique();
        }
        SourceKitLogger.log(TAG, "down task no dao");
        return null;
    }

    /**
     * Returns null rather than an empty list when the DAO is missing, so callers must check both
     * cases.
     */
    public List<FileDownloadInfo> loadAll() {
        AbstractDao dao = this.manager.getFileDownloadInfoDao();
        if (dao != null) {
            SourceKitLogger.log("download1", "loadall");
            return dao.loadAll();
        }
        SourceKitLogger.log("download1", "loadall null");
        return null;
    }

    /**
     * A null record is ignored; an insert that throws, for example on a key that is already
     * stored, is only logged.
     */
    public void insertRecord(FileDownloadInfo single) {
        AbstractDao dao = this.manager.getFileDownloadInfoDao();
        if (dao != null && single != null) {
            try {
                dao.insert(single);
            } catch (Exception e) {
                SourceKitLogger.log(TAG, "insertRecord error: " + e);
            }
        }
    }

    /**
     * Unlike insert and delete, a null record is passed straight to the DAO here; whatever it
     * throws is caught and logged.
     */
    public void updateRecord(FileDownloadInfo single) {
        AbstractDao dao = this.manager.getFileDownloadInfoDao();
        if (dao != null) {
            try {
                dao.update(single);
            } catch (Exception e) {
                SourceKitLogger.log(TAG, "updateRecord error: " + e);
            }
        }
    }

    public void deleteRecord(FileDownloadInfo single) {
        AbstractDao dao = this.manager.getFileDownloadInfoDao();
        if (dao != null && single != null) {
            try {
                // The record is logged only after the delete returns, and any exception skips both
                // the log and any report.
                dao.delete(single);
                SourceKitLogger.log("download1", "删除下载记录：" + single.toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks up one record by any string column. A thrown query logs its own error and then falls
     * through to the same "no dao" log and null result as a missing DAO.
     */
    public FileDownloadInfo queryByStringKey(Property property, String cid) {
        AbstractDao dao = this.manager.getFileDownloadInfoDao();
        if (dao != null) {
            try {
                return (FileDownloadInfo) dao.queryBuilder().where(property.eq(cid)).unique();
            } catch (Exception e) {
                SourceKitLogger.log(TAG, "queryByStringKey error");
            }
        }
        SourceKitLogger.log(TAG, "down task no dao");
        return null;
    }
}
