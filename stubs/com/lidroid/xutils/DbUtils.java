/*
 * Stand-in for com.lidroid.xutils.DbUtils (xUtils 2, wyouflf; no registry serves it). The tree
 * only opens databases with it (DbUtils.create(DaoConfig)).
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/** An app database, opened once per name. */
public class DbUtils {

    /** Which database: its name and version. */
    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            if (dbName != null && !dbName.isEmpty()) {
                this.dbName = dbName;
            }
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final DaoConfig config;
    private final SQLiteOpenHelper helper;

    private DbUtils(final DaoConfig config) {
        this.config = config;
        this.helper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DbUtils create(DaoConfig daoConfig) {
        DbUtils dbUtils = INSTANCES.get(daoConfig.getDbName());
        if (dbUtils == null) {
            dbUtils = new DbUtils(daoConfig);
            INSTANCES.put(daoConfig.getDbName(), dbUtils);
        }
        return dbUtils;
    }

    public static DbUtils create(Context context) {
        return create(new DaoConfig(context));
    }

    public DaoConfig getDaoConfig() {
        return config;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public void close() {
        synchronized (DbUtils.class) {
            INSTANCES.remove(config.getDbName());
        }
        helper.close();
    }
}
