/*
 * Builds the greenDAO schema for five DAOs: static helpers create or drop their tables, the
 * OpenHelper subclasses open the database at SCHEMA_VERSION and create tables on first open, and
 * the constructor registers each DAO class so newSession can hand their configs to a DaoSession.
 * DevOpenHelper handles an upgrade by dropping and recreating every table, which discards all
 * stored rows. newDevSession chains these steps: open a writable database, wrap it and start a
 * session.
 */
package dalreria;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.teltenix.db.dao3.FileDownloadInfoDao;
import com.teltenix.db.dao3.MgmiAdReportinfoDao;
import com.teltenix.db.dao3.MgmiOfflineAdDao;
import com.teltenix.db.dao3.MgmiOfflineAdResourceDao;
import com.teltenix.db.dao3.MgmiPullRefreshAdDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 20): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both helpers pass this to their superclass. DevOpenHelper.onUpgrade logs the old and new version it
     * receives.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Keep this list in step with dropAllTables and with the DAO classes passed to registerDaoClass() in the
        // constructor.
        FileDownloadInfoDao.createTable(db, ifNotExists);
        MgmiAdReportinfoDao.createTable(db, ifNotExists);
        MgmiOfflineAdDao.createTable(db, ifNotExists);
        MgmiOfflineAdResourceDao.createTable(db, ifNotExists);
        MgmiPullRefreshAdDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes, tables that are absent are skipped instead of
        // raising an error.
        FileDownloadInfoDao.dropTable(db, ifExists);
        MgmiAdReportinfoDao.dropTable(db, ifExists);
        MgmiOfflineAdDao.dropTable(db, ifExists);
        MgmiOfflineAdResourceDao.dropTable(db, ifExists);
        MgmiPullRefreshAdDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database has no schema yet; ifNotExists is false, so a table already
         * present here would raise an error.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop then recreate, so old rows are lost; ifExists true tolerates tables missing
            // from the older schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade first as the
        // stored version requires.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase and delegates to the Database
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which DaoSession reads by DAO class; a class left out
        // here gives a null config there and its constructor fails.
        registerDaoClass(FileDownloadInfoDao.class);
        registerDaoClass(MgmiAdReportinfoDao.class);
        registerDaoClass(MgmiOfflineAdDao.class);
        registerDaoClass(MgmiOfflineAdResourceDao.class);
        registerDaoClass(MgmiPullRefreshAdDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * newSession() always uses IdentityScopeType.Session; this lets the caller choose the scope.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
