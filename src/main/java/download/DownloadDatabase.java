package download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfoDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The file downloader's database: one table of download records, opened on first use.
 */
public final class DownloadDatabase {

    public static final String DATABASE_NAME = "file_download.db";
    private static final int VERSION = 1;

    private static volatile DownloadDatabase instance;

    private final FileDownloadInfoDao dao;

    private DownloadDatabase(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                FileDownloadInfoDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Database database = new StandardDatabase(db);
                FileDownloadInfoDao.dropTable(database, true);
                FileDownloadInfoDao.createTable(database, false);
            }
        };
        DaoConfig config = new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), FileDownloadInfoDao.class);
        config.initIdentityScope(IdentityScopeType.None);
        dao = new FileDownloadInfoDao(config);
    }

    /**
     * The one database, opened with the application context of the first caller.
     */
    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = new DownloadDatabase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public FileDownloadInfoDao getDao() {
        return dao;
    }
}
