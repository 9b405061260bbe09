/*
 * Stores report events in a SQLite database with two tables of the same layout, so each method
 * takes the table name as an argument. getInstance hands out one shared helper, and onCreate
 * builds both tables when the database is first created. The remaining methods insert, query,
 * delete and clear rows as EventBean objects inside transactions. Queries return only rows whose
 * create_time is after the start of the day three days back. Most methods lock on the helper
 * object itself.
 */
package com.cyvenor.data.aphone.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvenor.data.aphone.core.bean.EventBean;

import app.paramcheck.StringUtil2;

import java.util.ArrayList;
import java.util.List;

public class EventDbHelper extends SQLiteOpenHelper {
    public static EventDbHelper instance;
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "mgtv_data_aphone_sdk.db";

    public EventDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Creates the helper on the first call and keeps that first context; context arguments on
     * later calls are ignored. The constructor is public, so code that calls it directly gets a
     * separate helper with its own lock.
     */
    public static synchronized EventDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EventDbHelper(context, DB_NAME, null, DB_VERSION);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, DbConstants.TABLE_DATA_REPORTER);
        createTable(db, DbConstants.TABLE_UPLOAD_FAILURE);
    }

    /**
     * Empty, so raising DB_VERSION would leave existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Emits, for example, "CREATE TABLE[name](id integer primary key autoincrement,eventId
     * INT,…,create_time TEXT)"; the brackets quote the name. Without IF NOT EXISTS it fails on an
     * existing table. onCreate runs it on a new database, where neither table exists yet.
     */
    public final void createTable(SQLiteDatabase db, String tbName) {
        StringBuilder sbSQL = new StringBuilder();
        sbSQL.append("CREATE TABLE[").append(tbName).append("]");
        sbSQL.append("(");
        sbSQL.append("id integer primary key autoincrement,");
        sbSQL.append(DbConstants.COLUMN_EVENT_ID).append(" INT,");
        sbSQL.append(DbConstants.COLUMN_BID).append(" TEXT,");
        sbSQL.append(DbConstants.COLUMN_URL).append(" TEXT,");
        sbSQL.append(DbConstants.COLUMN_PARAMS).append(" TEXT,");
        sbSQL.append(DbConstants.COLUMN_METHOD).append(" TEXT,");
        sbSQL.append(DbConstants.COLUMN_STATUS).append(" INT,");
        sbSQL.append(DbConstants.COLUMN_CREATE_TIME).append(" TEXT");
        sbSQL.append(")");
        db.execSQL(sbSQL.toString());
    }

    /**
     * The table name is concatenated into the SQL, so it must be a known table.
     * getWritableDatabase runs before the try, so a failure to open the database is thrown to the
     * caller instead of becoming false.
     */
    public boolean clearTable(String table) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                if (db != null) {
                    db.beginTransaction();
                    db.execSQL("delete from " + table);
                    db.setTransactionSuccessful();
                }
                return true;
            } catch (Throwable e) {
                return false;
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * A non-empty bid selects rows by bid and ignores eventId; otherwise rows are matched on
     * eventId. Returns false if anything thrown inside the transaction rolls it back.
     */
    public boolean deleteEvents(String tableName, String bid, String eventId) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            if (db != null) {
                db.beginTransaction();
                if (!StringUtil2.isEmpty(bid)) {
                    db.delete(tableName, DbConstants.COLUMN_BID + " = ? ", new String[]{bid});
                } else {
                    db.delete(tableName, DbConstants.COLUMN_EVENT_ID + " = ? ", new String[]{eventId});
                }
                db.setTransactionSuccessful();
            }
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Uses the same bid-over-eventId choice as deleteEvents and sorts by create_time ascending. If
     * the database cannot be opened, the error is printed and an empty list is returned. The query
     * itself sits outside any try, and Android rejects null string arguments, so an empty bid with
     * a null eventId throws.
     */
    public List<EventBean> queryEvents(String tableName, String bid, String eventId) {
        synchronized (this) {
            List<EventBean> events = new ArrayList<>();
            SQLiteDatabase db = null;
            try {
                db = this.getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (db != null) {
                Cursor cursor = null;
                if (!StringUtil2.isEmpty(bid)) {
                    // date('now','start of day','-3 day') yields UTC date text for three days
                    // before today, and the comparison is textual. With today as day 10, a value
                    // "…-07 08:00:00" sorts above "…-07" and is kept, while any day-06 value is
                    // dropped. create_time must therefore be stored in year-month-day order.
                    cursor = db.query(tableName, null, " " + DbConstants.COLUMN_BID + " = ? and " + DbConstants.COLUMN_CREATE_TIME
                                    + " > date(?,?,?) ", new String[]{bid, "now", "start of day", "-3 day"},
                            null, null, " " + DbConstants.COLUMN_CREATE_TIME + " ", null);
                } else {
                    cursor = db.query(tableName, null, " " + DbConstants.COLUMN_EVENT_ID + " = ? and " + DbConstants.COLUMN_CREATE_TIME
                            + " > date(?,?,?)  ", new String[]{eventId, "now", "start of day", "-3 day"}, null, null,
                            " " + DbConstants.COLUMN_CREATE_TIME + " ", null);
                }
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A null column list selects every column, so each getColumnIndex
                            // below finds its column.
                            EventBean event = new EventBean();
                            event.url = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_URL));
                            event.eventId = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_EVENT_ID));
                            event.bid = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_BID));
                            event.params = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_PARAMS));
                            event.method = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_METHOD));
                            event.status = cursor.getInt(cursor
                                    .getColumnIndex(DbConstants.COLUMN_STATUS));
                            event.create_time = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_CREATE_TIME));
                            events.add(event);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
            return events;
        }
    }

    /**
     * Returns one row per eventId after the same cutoff, ordered by bid descending. With GROUP BY
     * and no aggregate, SQLite takes the other columns from an arbitrary row of each group.
     */
    public List<EventBean> queryGroupedEvents(String tableName) {
        synchronized (this) {
            List<EventBean> events = new ArrayList<>();
            SQLiteDatabase db = null;
            try {
                db = this.getReadableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (db != null) {
                Cursor cursor = null;
                cursor = db.query(tableName, null, " " + DbConstants.COLUMN_CREATE_TIME
                                + " > date(?,?,?)", new String[]{"now", "start of day", "-3 day"},
                        DbConstants.COLUMN_EVENT_ID, null, DbConstants.COLUMN_BID + "  DESC ", null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            EventBean event = new EventBean();
                            event.url = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_URL));
                            event.eventId = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_EVENT_ID));
                            event.bid = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_BID));
                            event.params = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_PARAMS));
                            event.method = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_METHOD));
                            event.status = cursor.getInt(cursor
                                    .getColumnIndex(DbConstants.COLUMN_STATUS));
                            event.create_time = cursor.getString(cursor
                                    .getColumnIndex(DbConstants.COLUMN_CREATE_TIME));
                            events.add(event);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
            return events;
        }
    }

    /**
     * db.insert reports a failing row as -1, which is ignored here, so that row is skipped and the
     * rest still commit. An exception out of the loop, such as from a null list or a null entry,
     * rolls back the whole batch and returns false. An empty list commits nothing and returns
     * true.
     */
    public boolean insertEvents(List<EventBean> events, String tableName) {
        synchronized (this) {
            SQLiteDatabase db = getWritableDatabase();
            try {
                if (db != null) {
                    db.beginTransaction();
                    for (EventBean event : events) {
                        ContentValues cv = new ContentValues();
                        cv.put(DbConstants.COLUMN_URL, event.url);
                        cv.put(DbConstants.COLUMN_EVENT_ID, event.eventId);
                        cv.put(DbConstants.COLUMN_BID, event.bid);
                        cv.put(DbConstants.COLUMN_PARAMS, event.params);
                        cv.put(DbConstants.COLUMN_METHOD, event.method);
                        cv.put(DbConstants.COLUMN_STATUS, event.status);
                        cv.put(DbConstants.COLUMN_CREATE_TIME, event.create_time);
                        db.insert(tableName, null, cv);
                    }
                    db.setTransactionSuccessful();
                }
                return true;
            } catch (Throwable e) {
                return false;
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
    }

}
