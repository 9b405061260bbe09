package com.rallerel.imgo.database.dao3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DatabaseMaster extends AbstractDaoMaster {
    /**
     * Both open helpers pass this to the platform. Raising it sends existing databases through
     * onUpgrade, which drops every table and loses all stored rows.
     */
    public static final int SCHEMA_VERSION = 27;

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /**
     * With ifNotExists false, creating a table that already exists throws.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PlayRecordClickDataDBDao.createTable(db, ifNotExists);
        PlayRecordEntityDBDao.createTable(db, ifNotExists);
        CommentUpInfoDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        CommonPraiseDBDao.createTable(db, ifNotExists);
        FantuanDynamicDiggEntityDBDao.createTable(db, ifNotExists);
        FrameRecordInfoDao.createTable(db, ifNotExists);
        ChannelColumUpInfoDao.createTable(db, ifNotExists);
        DownloadInfoDao.createTable(db, ifNotExists);
        DynamicUpEntityDBDao.createTable(db, ifNotExists);
        VideoCollectDao.createTable(db, ifNotExists);
        FantuanCaogaoDataDBDao.createTable(db, ifNotExists);
    }

    /**
     * Keep this list in step with createAllTables, or an upgrade will try to create a table that
     * was never dropped.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        PlayRecordClickDataDBDao.dropTable(db, ifExists);
        PlayRecordEntityDBDao.dropTable(db, ifExists);
        CommentUpInfoDao.dropTable(db, ifExists);
        FavoriteDao.dropTable(db, ifExists);
        CommonPraiseDBDao.dropTable(db, ifExists);
        FantuanDynamicDiggEntityDBDao.dropTable(db, ifExists);
        FrameRecordInfoDao.dropTable(db, ifExists);
        ChannelColumUpInfoDao.dropTable(db, ifExists);
        DownloadInfoDao.dropTable(db, ifExists);
        DynamicUpEntityDBDao.dropTable(db, ifExists);
        VideoCollectDao.dropTable(db, ifExists);
        FantuanCaogaoDataDBDao.dropTable(db, ifExists);
    }

    /**
     * Returns a session with the default Session identity scope.
     */
    public static DaoSession openSession(Context context, String dbName) {
        Database db = new UpgradeOpenHelper(context, dbName).getWritableDb();
        return new DatabaseMaster(db).createSession();
    }

    public DatabaseMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DatabaseMaster(Database db) {
        // This literal is kept equal to SCHEMA_VERSION.
        super(db, 27);
        registerDaoClass(PlayRecordClickDataDBDao.class);
        registerDaoClass(PlayRecordEntityDBDao.class);
        registerDaoClass(CommentUpInfoDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(CommonPraiseDBDao.class);
        registerDaoClass(NDownloadInfoDao.class);
        registerDaoClass(FantuanDynamicDiggEntityDBDao.class);
        registerDaoClass(FrameRecordInfoDao.class);
        registerDaoClass(ChannelColumUpInfoDao.class);
        registerDaoClass(DownloadInfoDao.class);
        registerDaoClass(DynamicUpEntityDBDao.class);
        registerDaoClass(VideoCollectDao.class);
        registerDaoClass(FantuanCaogaoDataDBDao.class);
    }

    public DaoSession createSession() {
        // With the Session scope, loading the same key twice in one session returns the same
        // cached object.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    public abstract static class CreateOpenHelper extends DatabaseOpenHelper {
        public CreateOpenHelper(Context context, String name) {
            super(context, name, DatabaseMaster.SCHEMA_VERSION);
        }

        public CreateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, DatabaseMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 27");
            // Passing false makes creation throw if a table already exists. onUpgrade drops
            // everything before calling this, so no table is left over there.
            DatabaseMaster.createAllTables(db, false);
        }
    }

    public static class UpgradeOpenHelper extends CreateOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // Upgrades by dropping every table and recreating the schema.
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop go on when a table was never created under the old
            // version.
            DatabaseMaster.dropAllTables(db, true);
            // This rebuilds the tables at the new version, but all earlier rows are already gone.
            onCreate(db);
        }
    }
}
