package com.cyvenor.data.aphone.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The database of the reporting SDK's stored work: events to send again, play-start and offline
 * heartbeat records, custom events, trace tasks and their zips, one table each, laid out by the
 * column enums. Work is run through {@link #execute}, on one background thread when asked to.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    public static final String DB_NAME = "mgtv_data_sdk_resume.db";
    public static final int DB_VERSION = 1;

    private static final String TAG = "big_data_sdk";
    private static volatile DatabaseManager instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bigdata-db");
        t.setDaemon(true);
        return t;
    });

    private DatabaseManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, SDKResumeHttpTaskColumn.TABLE, SDKResumeHttpTaskColumn.values());
        createTable(db, SDKResumeHttpErrorTaskColumn.TABLE, SDKResumeHttpErrorTaskColumn.values());
        createTable(db, SDKResumeHttpCustonTaskColumn.TABLE, SDKResumeHttpCustonTaskColumn.values());
        createTable(db, SDKResumeHttpSplayColumn.TABLE, SDKResumeHttpSplayColumn.values());
        createTable(db, SDKResumeHttpOflHbTaskColumn.TABLE, SDKResumeHttpOflHbTaskColumn.values());
        createTable(db, SDKResumeHttpTraceTaskColumn.TABLE, SDKResumeHttpTraceTaskColumn.values());
        createTable(db, SDKResumeHttpTraceTaskZipColumn.TABLE, SDKResumeHttpTraceTaskZipColumn.values());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The primary key column becomes the row id, so a row inserted without one gets the next. */
    private static void createTable(SQLiteDatabase db, String table, DbColumn[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            ColumnDesc desc = columns[i].getDesc();
            sql.append(i == 0 ? "" : ", ").append(((Enum<?>) columns[i]).name()).append(' ');
            if (desc.primaryKey) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(desc.type).append(desc.nullable ? "" : " NOT NULL");
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    /** Runs the work now on the calling thread, or later on the database thread when async. */
    public void execute(final AdEvent2 task, boolean async) {
        if (task == null) {
            return;
        }
        if (async) {
            worker.execute(() -> run(task));
        } else {
            run(task);
        }
    }

    private void run(AdEvent2 task) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (task.onPrepare(db)) {
                return;
            }
            db.beginTransaction();
            try {
                if (task.onExecute(db)) {
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "database task failed", e);
        }
    }
}
