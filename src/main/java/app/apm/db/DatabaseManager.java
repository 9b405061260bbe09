/*
 * Holds one process-wide database handle. The first getInstance call opens the APM database with
 * write-ahead logging through ApmOpenHelper and builds a session with the default session-scoped
 * cache. Later calls return the same object and ignore their context.
 */
package app.apm.db;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    public static final Map<String, DatabaseManager> INSTANCES = new HashMap<>();

    public static volatile DatabaseManager instance;

    public static final String DATABASE_NAME = "xapm_db";

    public ApmDaoSession daoSession;
    public Database database;
    public ApmOpenHelper helper;

    public DatabaseManager(Context context) {
        if (context == null) {
            throw new RuntimeException("No context finded,Must call init method[IMClient.init(getApplicationContext()] in your application class!!!");
        }

        helper = new ApmOpenHelper(context, DATABASE_NAME);
        // Set before getWritableDb so that WAL mode applies when the connection opens.
        helper.setWriteAheadLoggingEnabled(true);
        database = helper.getWritableDb();

        ApmDaoMaster daoMaster = new ApmDaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DatabaseManager getInstance(Context context) {
        // Double-checked locking; the volatile field makes the fully built manager visible to
        // other threads.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public ApmDaoSession getDaoSession() {
        return daoSession;
    }


    public Database getDatabase() {
        return database;
    }



}
