/*
 * Defines a greenDAO schema at version 1 with one registered DAO, the event table DAO, and creates
 * or drops its table. The constructors wrap a raw SQLiteDatabase in StandardDatabase and register
 * the DAO class, so each new session can copy that DAO's config from daoConfigMap. DaoOpenHelper
 * creates the tables without IF NOT EXISTS when the database file is first made. DevOpenHelper
 * handles any version change by dropping every table and recreating it, so stored rows are lost.
 * newDevSession chains a DevOpenHelper, its writable database and a master into one ready session.
 */
package app.apm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyvenor.xapmex.wcdb.ApmEventTableDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ApmDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ApmEventTableDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ApmEventTableDao.dropTable(db, ifExists);
    }

    public static ApmDaoSession newDevSession(Context context, String name) {
        // Opening the writable database here runs onCreate or onUpgrade before the master is
        // built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        ApmDaoMaster daoMaster = new ApmDaoMaster(db);
        return daoMaster.newSession();
    }

    public ApmDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ApmEventTableDao.class);
    }

    public ApmDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    @Override
    public ApmDaoSession newSession() {
        // Defaults to a session-scoped identity cache, so within one session a row loaded twice
        // maps to the same object.
        return new ApmDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public ApmDaoSession newSession(IdentityScopeType type) {
        return new ApmDaoSession(db, type, daoConfigMap);
    }

    public static abstract class DaoOpenHelper extends DatabaseOpenHelper {
        public DaoOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends DaoOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing ifExists as true tolerates a missing table; onCreate then rebuilds the
            // tables with the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
