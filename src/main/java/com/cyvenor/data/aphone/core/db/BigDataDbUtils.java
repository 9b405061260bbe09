/*
 * Reads and writes rows of several SQLite tables (event, splay, offline heartbeat, custom, trace
 * task and trace zip rows), turning them into bean objects and back. Each method gets the database
 * through DatabaseManager.getInstance(context). Reads turn each cursor row into a new bean by
 * looking up columns by the name() of a column enum. Inserts bind bean fields at that enum's
 * ordinal() plus one, so the enum's declaration order must match the parameter order of the insert
 * statement. Several reads keep only rows whose create_time falls after the start of the day three
 * days back. Reads, counts, the update and the direct deletes catch failures, so their callers get
 * an empty or partial list, zero, or no change instead of an exception.
 */
package com.cyvenor.data.aphone.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.data.aphone.core.bean.CustomBean;
import com.cyvenor.data.aphone.core.bean.EventBean;
import com.cyvenor.data.aphone.core.bean.OffLineHbBean;
import com.cyvenor.data.aphone.core.bean.SplayBean;
import com.cyvenor.data.aphone.core.bean.TraceTaskBean2;
import com.cyvenor.data.aphone.core.bean.TraceTaskZipBean;

import app.paramcheck.BigDataLog;
import app.paramcheck.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static synchronized on this class, so calls through it run one at a time.
 * deleteTable, deleteRows and the inserts hand their work to DatabaseManager.execute. The other
 * deletes, the update and the queries run directly on the caller's thread.
 */
public class BigDataDbUtils {

    /**
     * 删除表
     *
     * @param tableName 表名
     * @param async     是否异步操作
     */
    public static synchronized void deleteTable(Context context, final String tableName, boolean async) {
        // The table name goes to AdRequestInfo.createDeleteStatement and the statement runs inside
        // onExecute. No result comes back to the caller.
        Log.d("big_data_sdk", "bds database delete() tableName: " + tableName);
        // The class lock is held only while execute is called. If execute runs the event later
        // when async is true, that later work runs outside this lock.
        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {
                SQLiteStatement sql = AdRequestInfo.createDeleteStatement(db, tableName);
                sql.executeUpdateDelete();
                return true;
            }
        }, async);
    }

    /**
     * Deletes only the given rows of the table, each by its id, so rows stored after they were
     * read stay.
     *
     * @param async 是否异步操作
     */
    public static synchronized void deleteRows(Context context, final String tableName, boolean async, final EventBean... rows) {
        // Each bean's id must be the id of a stored row, as queryEventBeans sets it. An empty rows
        // array deletes nothing.
        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {
                for (EventBean row : rows) {
                    // Issues one delete per bean, so n beans run n statements. The id is bound as
                    // its text form, so id 7 is sent as "7". A row that is already gone simply
                    // matches nothing.
                    db.delete(tableName, " id = ? ", new String[]{String.valueOf(row.id)});
                }
                return true;
            }
        }, async);
    }

    /**
     * Runs on the caller's thread with the writable database. A non-empty taskId removes only that
     * task's rows. A null or empty taskId removes every row of the table, so a targeted delete
     * needs a real id. Exceptions are caught and the method returns without reporting them.
     */
    public static synchronized void deleteTraceTaskByTaskId(Context context, String tableName, String taskId, boolean async) {
        BigDataLog.error("big_data_sdk", "####################  deleteTraceTaskByTaskId() tableName :" + tableName + "  taskId: " + taskId);
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getWritableDatabase();
            if (db == null) {
                return;
            }
            if (!TextUtils.isEmpty(taskId)) {
                db.delete(tableName, " taskId = ? ", new String[]{taskId});
            } else {
                db.delete(tableName, null, null);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * A row is removed only when both its zip_path and its taskId match. If either argument is
     * null or empty, the whole table is cleared instead. For example, zip_path "a.zip" with an
     * empty taskId clears every row, not just the rows with that path. Exceptions are caught and
     * not reported.
     */
    public static synchronized void deleteTraceTaskByZipPath(Context context, String tableName, String zip_path, String taskId, boolean async) {
        BigDataLog.error("big_data_sdk", "####################  deleteTraceTaskByZipPath() tableName :" + tableName + "  zipPath: " + zip_path + " taskId:" + taskId);
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getWritableDatabase();
            if (db == null) {
                return;
            }
            if (!TextUtils.isEmpty(zip_path) && !TextUtils.isEmpty(taskId)) {
                db.delete(tableName, "   zip_path = ?  and taskId = ?  ", new String[]{zip_path, taskId});
            } else {
                db.delete(tableName, null, null);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * 查询表记录
     *
     * @param tableName 表名
     */
    public static synchronized List<EventBean> queryEventBeans(Context context, String tableName, String bid, String eventId) {
        // The list is built fresh on each call and returned even when the database is unavailable,
        // so callers get an empty list rather than null.
        List<EventBean> list = new ArrayList<EventBean>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;
            // When both are set, bid wins and eventId is ignored. Only rows created after
            // date('now','start of day','-3 day') are kept; the modifiers are bound as parameters,
            // which SQLite's date() accepts, and it works in UTC. If today is day D, the bound is
            // the bare date of day D-3. A text create_time that begins with that date is longer
            // but has the same prefix, so it sorts after the bound. Rows from day D-3 onward
            // therefore stay.
            if (!TextUtils.isEmpty(bid)) {
                c = db.query(tableName, null, " bid = ? and create_time > date(?,?,?) ", new String[]{bid, "now", "start of day", "-3 day"}, null, null, " create_time ", null);
            } else if (!TextUtils.isEmpty(eventId)) {
                c = db.query(tableName, null, " eventId = ? and create_time > date(?,?,?)  ", new String[]{eventId, "now", "start of day", "-3 day"}, null, null, " create_time ", null);
            }

            // If both bid and eventId are empty, no query runs, c stays null and the empty list is
            // returned. Matching rows come oldest first by create_time.
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        EventBean eb = new EventBean();
                        // Columns are found by the enum constant's name, so each name must equal a
                        // column of the table. For a missing column, getColumnIndex gives -1, the
                        // getter then throws, and the catch leaves the rows mapped so far to be
                        // returned.
                        eb.id = c.getInt(c.getColumnIndex(SDKResumeHttpTaskColumn.id.name()));
                        eb.url = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.url.name()));
                        eb.eventId = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.eventId.name()));
                        eb.bid = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.bid.name()));
                        eb.params = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.params.name()));
                        eb.method = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.method.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpTaskColumn.status.name()));
                        eb.create_time = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                // Closed here on the normal path. The catch and finally check isClosed, so the
                // cursor is never closed twice and is still closed when mapping fails midway.
                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }


    /**
     * Filters by splayid and eventId only when both are non-empty. Otherwise it reads the 200
     * oldest rows of the whole table by create_time, with no date bound. For example, with 350
     * stored rows only the first 200 come back.
     */
    public static synchronized List<SplayBean> querySplayBeans(Context context, String tableName, String splayid, String eventId) {
        List<SplayBean> list = new ArrayList<SplayBean>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;
            if (!TextUtils.isEmpty(splayid) && !TextUtils.isEmpty(eventId)) {
                c = db.query(tableName, null, " splayid = ? and eventId = ? ", new String[]{splayid, eventId}, null, null, " create_time ", null);
            } else {
                c = db.query(tableName, null, null, null, null, null, " create_time ", "200");
            }

            // There is no getCount() check here. On an empty cursor moveToFirst returns false, so
            // the loop is skipped and the list stays empty.
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        SplayBean eb = new SplayBean();
                        eb.id = c.getInt(c.getColumnIndex(SDKResumeHttpSplayColumn.id.name()));
                        eb.url = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.url.name()));
                        eb.eventId = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.eventId.name()));
                        eb.bid = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.bid.name()));
                        eb.params = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.params.name()));
                        eb.method = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.method.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpSplayColumn.status.name()));
                        eb.splayid = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.splayid.name()));
                        eb.create_time = c.getString(c.getColumnIndex(SDKResumeHttpSplayColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * Works like querySplayBeans with suuid in place of splayid. When both suuid and eventId are
     * non-empty the query is narrowed; any other input reads the 200 oldest rows by create_time,
     * with no date bound.
     */
    public static synchronized List<OffLineHbBean> queryOffLineHbBeans(Context context, String tableName, String suuid, String eventId) {
        List<OffLineHbBean> list = new ArrayList<OffLineHbBean>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;
            if (!TextUtils.isEmpty(suuid) && !TextUtils.isEmpty(eventId)) {
                c = db.query(tableName, null, " suuid = ? and eventId = ? ", new String[]{suuid, eventId}, null, null, " create_time ", null);
            } else {
                c = db.query(tableName, null, null, null, null, null, " create_time ", "200");
            }

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        OffLineHbBean eb = new OffLineHbBean();
                        eb.id = c.getInt(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.id.name()));
                        eb.url = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.url.name()));
                        eb.eventId = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.eventId.name()));
                        eb.bid = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.bid.name()));
                        eb.params = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.params.name()));
                        eb.method = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.method.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.status.name()));
                        eb.suuid = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.suuid.name()));
                        eb.create_time = c.getString(c.getColumnIndex(SDKResumeHttpOflHbTaskColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * 查询最近三天的上报数据集合
     */
    public static synchronized List<EventBean> queryRecentEventBeans(Context context, String tableName) {
        List<EventBean> list = new ArrayList<EventBean>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;
            // Grouping by eventId gives one bean per eventId among rows newer than the three-day
            // bound. SQLite fills the ungrouped columns from some row of each group, not a chosen
            // one. So url, bid, params and create_time can come from any matching row. The groups
            // are then sorted by bid, descending.
            c = db.query(tableName, null, " create_time > date(?,?,?)", new String[]{"now", "start of day", "-3 day"}, "eventId", null, "bid  DESC ", null);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        EventBean eb = new EventBean();
                        // The id column is not copied into the bean here, unlike queryEventBeans.
                        eb.url = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.url.name()));
                        eb.eventId = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.eventId.name()));
                        eb.bid = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.bid.name()));
                        eb.params = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.params.name()));
                        eb.method = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.method.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpTaskColumn.status.name()));
                        eb.create_time = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }


    /**
     * 查询自定义任务
     */
    public static synchronized List<CustomBean> queryCustomBeans(Context context, String tableName, String bid) {
        List<CustomBean> list = new ArrayList<CustomBean>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;
            // With a bid, every row for that bid newer than the three-day bound comes back, newest
            // first. The arguments follow the placeholder order: the three date modifiers first,
            // bid last. Without a bid, rows are grouped by eventId as in queryRecentEventBeans,
            // one per eventId, ordered by that row's create_time descending.
            if (!TextUtils.isEmpty(bid)) {
                c = db.query(tableName, null, "  create_time > date(?,?,?) and bid = ? ", new String[]{"now", "start of day", "-3 day", bid}, null, null, " create_time DESC ", null);
            } else {
                c = db.query(tableName, null, " create_time > date(?,?,?)", new String[]{"now", "start of day", "-3 day"}, "eventId", null, "  create_time DESC ", null);
            }
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        // Although the bean is a CustomBean, it is filled using
                        // SDKResumeHttpTaskColumn names, so the table passed in must have those
                        // same columns.
                        CustomBean eb = new CustomBean();
                        eb.id = c.getInt(c.getColumnIndex(SDKResumeHttpTaskColumn.id.name()));
                        eb.url = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.url.name()));
                        eb.eventId = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.eventId.name()));
                        eb.bid = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.bid.name()));
                        eb.params = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.params.name()));
                        eb.method = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.method.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpTaskColumn.status.name()));
                        eb.create_time = c.getString(c.getColumnIndex(SDKResumeHttpTaskColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * Groups by the pair taskId and logs, so stored rows that repeat the same taskId and logs
     * collapse into one bean. An empty taskId applies the same grouping across every task. Groups
     * come back in create_time order, oldest first.
     */
    public static synchronized List<TraceTaskBean2> queryTraceTasks(Context context, String tableName, String taskId) {
        List<TraceTaskBean2> list = new ArrayList<TraceTaskBean2>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;

            if (!TextUtils.isEmpty(taskId)) {
                c = db.query(tableName, null, " taskId = ?  ", new String[]{taskId}, " taskId,logs ", null, " create_time ", null);
            } else {
                c = db.query(tableName, null, null, null, " taskId,logs ", null, " create_time ", null);
            }

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        TraceTaskBean2 eb = new TraceTaskBean2();
                        eb.reportUrl = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.reportUrl.name()));
                        eb.taskId = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.taskId.name()));
                        eb.netStatus = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.netStatus.name()));
                        eb.localLog = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.localLog.name()));
                        eb.logs = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.logs.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.status.name()));
                        eb.createTime = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * Groups by taskId and zip_path, so each distinct zip_path of a task yields one bean. Beans
     * are ordered by idx ascending, and an empty taskId covers every task.
     */
    public static synchronized List<TraceTaskZipBean> queryTraceTaskZips(Context context, String tableName, String taskId) {
        List<TraceTaskZipBean> list = new ArrayList<TraceTaskZipBean>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;

            if (!TextUtils.isEmpty(taskId)) {
                c = db.query(tableName, null, " taskId = ?  ", new String[]{taskId}, " taskId,zip_path ", null, " idx ", null);
            } else {
                c = db.query(tableName, null, null, null, " taskId,zip_path ", null, " idx ", null);
            }
            BigDataLog.debug("big_data_sdk", "#################### getTraceTaskZipInfo()  tableName: " + tableName + "   sql:" + db.toString());

            // index only numbers the debug log lines, counting mapped rows from 0. It is not
            // stored in the beans, whose idx is read from its own column.
            int index = 0;
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        TraceTaskZipBean eb = new TraceTaskZipBean();
                        eb.reportUrl = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.reportUrl.name()));
                        eb.taskId = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.taskId.name()));
                        eb.netStatus = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.netStatus.name()));
                        eb.localLog = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.localLog.name()));
                        eb.logs = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.logs.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.status.name()));
                        eb.upCount = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.upCount.name()));
                        eb.idx = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.idx.name()));
                        eb.sum = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.sum.name()));
                        // The column constants log_path and zip_path fill the bean fields logPath
                        // and zipPath.
                        eb.logPath = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.log_path.name()));
                        eb.zipPath = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.zip_path.name()));
                        eb.createTime = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskZipColumn.create_time.name()));

                        BigDataLog.debug("big_data_sdk", "#################### getTraceTaskZipInfo()  tableName: " + tableName + "   index:" + index++);
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * 查询全部追踪任务
     */
    public static synchronized List<TraceTaskBean2> queryAllTraceTasks(Context context, String tableName) {
        List<TraceTaskBean2> list = new ArrayList<TraceTaskBean2>();
        Cursor c = null;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return list;

            // Unlike queryTraceTasks there is no grouping. Every stored row becomes a bean, so a
            // repeated taskId and logs pair appears once per row, oldest first.
            c = db.query(tableName, null, null, null, null, null, " create_time ", null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        TraceTaskBean2 eb = new TraceTaskBean2();
                        eb.reportUrl = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.reportUrl.name()));
                        eb.taskId = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.taskId.name()));
                        eb.netStatus = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.netStatus.name()));
                        eb.localLog = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.localLog.name()));
                        eb.logs = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.logs.name()));
                        eb.status = c.getInt(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.status.name()));
                        eb.createTime = c.getString(c.getColumnIndex(SDKResumeHttpTraceTaskColumn.create_time.name()));
                        list.add(eb);
                    } while (c.moveToNext());
                }

                c.close();
            }
        } catch (Exception e) {
            if (c != null && !c.isClosed())
                c.close();
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * 批量插入Splay记录
     *
     * @param async 是否异步操作
     */
    public static synchronized void insertSplayBeans(Context context, final List<SplayBean> eventBeans,
                                                     final String tableName, boolean multipletask, boolean async) {
        // Existing rows stay, and each bean in the list adds one row.
        Log.d("big_data_sdk", "bds database inserSplay() tableName: " + tableName);
        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {
                // One prepared statement is reused for every bean, and each pass rebinds all the
                // fields it sets, so no value carries over from the previous bean. The index is
                // ordinal() plus one because SQLite parameters count from 1 while ordinal() counts
                // from 0. A constant declared first binds to parameter 1, the fourth to parameter
                // 4. The id constant is never bound.
                SQLiteStatement sql = AdRequestInfo.createInsertStatement(db, tableName, SDKResumeHttpSplayColumn.values(), null);
                for (SplayBean eb : eventBeans) {
                    // Android's bindString throws IllegalArgumentException for null, so every
                    // string field of each bean must be non-null. Nothing here catches it, so such
                    // an exception leaves onExecute and the beans after it are not inserted.
                    sql.bindString(SDKResumeHttpSplayColumn.url.ordinal() + 1, eb.url);
                    sql.bindString(SDKResumeHttpSplayColumn.eventId.ordinal() + 1, eb.eventId);
                    sql.bindString(SDKResumeHttpSplayColumn.bid.ordinal() + 1, eb.bid);
                    sql.bindString(SDKResumeHttpSplayColumn.params.ordinal() + 1, eb.params);
                    sql.bindString(SDKResumeHttpSplayColumn.method.ordinal() + 1, eb.method);
                    // status is an int widened to long by bindLong.
                    sql.bindLong(SDKResumeHttpSplayColumn.status.ordinal() + 1, eb.status);
                    sql.bindString(SDKResumeHttpSplayColumn.splayid.ordinal() + 1, eb.splayid);
                    sql.bindString(SDKResumeHttpSplayColumn.create_time.ordinal() + 1, eb.create_time);
                    sql.executeInsert();
                }
                sql.close();

                return true;
            }
        }, async);
    }

    /**
     * 批量插入上报记录
     *
     * @param multipletask 为false时先清空表
     * @param async        是否异步操作
     */
    public static synchronized void insertEventBeans(Context context, final List<EventBean> eventBeans,
                                                     final String tableName, final boolean multipletask, boolean async) {
        Log.d("big_data_sdk", "bds database insert() tableName: " + tableName);
        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {
                // 清除已存在的任务详情.
                if (!multipletask) {
                    // Table names cannot be bound as parameters, so the name is joined into the
                    // SQL. This delete runs inside the same onExecute, before the insert loop.
                    // With multipletask false, the stored rows end up as just the given list; with
                    // true, the list is appended.
                    String sql = "delete from " + tableName;
                    db.execSQL(sql);
                }
                SQLiteStatement sql = null;
                // Any failure while preparing, binding or inserting is caught. Beans already
                // inserted stay, later ones are dropped, finally still closes the statement and
                // onExecute still returns true. With multipletask false the delete above has
                // already run, so a failure on the first bean leaves the table empty.
                try {
                    sql = AdRequestInfo.createInsertStatement(db, tableName, SDKResumeHttpTaskColumn.values(), null);
                    for (EventBean eb : eventBeans) {
                        sql.bindString(SDKResumeHttpTaskColumn.url.ordinal() + 1, eb.url);
                        sql.bindString(SDKResumeHttpTaskColumn.eventId.ordinal() + 1, eb.eventId);
                        sql.bindString(SDKResumeHttpTaskColumn.bid.ordinal() + 1, eb.bid);
                        sql.bindString(SDKResumeHttpTaskColumn.params.ordinal() + 1, eb.params);
                        sql.bindString(SDKResumeHttpTaskColumn.method.ordinal() + 1, eb.method);
                        sql.bindLong(SDKResumeHttpTaskColumn.status.ordinal() + 1, eb.status);
                        sql.bindString(SDKResumeHttpTaskColumn.create_time.ordinal() + 1, eb.create_time);
                        sql.executeInsert();
                    }
                } catch (Exception e) {
                    // 插入失败时忽略
                } finally {
                    if (sql != null) {
                        sql.close();
                    }
                }

                return true;
            }
        }, async);
    }

    /**
     * 批量插入离线心跳任务
     *
     * @param async 是否异步操作
     */
    public static synchronized void insertOffLineHbBeans(Context context, final List<OffLineHbBean> eventBeans,
                                                         final String tableName, boolean multipletask, boolean async) {
        Log.d("big_data_sdk", "bds database insertOflHb() tableName: " + tableName);
        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {

                // Uses the same binding scheme as insertSplayBeans, with suuid in the splayid
                // slot. Rows are appended. A null string field or a failed insert is not caught
                // and leaves onExecute.
                SQLiteStatement sql = AdRequestInfo.createInsertStatement(db, tableName, SDKResumeHttpOflHbTaskColumn.values(), null);
                for (OffLineHbBean eb : eventBeans) {
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.url.ordinal() + 1, eb.url);
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.eventId.ordinal() + 1, eb.eventId);
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.bid.ordinal() + 1, eb.bid);
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.params.ordinal() + 1, eb.params);
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.method.ordinal() + 1, eb.method);
                    sql.bindLong(SDKResumeHttpOflHbTaskColumn.status.ordinal() + 1, eb.status);
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.suuid.ordinal() + 1, eb.suuid);
                    sql.bindString(SDKResumeHttpOflHbTaskColumn.create_time.ordinal() + 1, eb.create_time);
                    sql.executeInsert();
                }
                sql.close();

                return true;
            }
        }, async);
    }

    /**
     * 批量插入追踪任务
     *
     * @param async 是否异步操作
     */
    public static synchronized void insertTraceTasks(Context context, final List<TraceTaskBean2> taskBeans,
                                                     final String tableName, boolean multipletask, boolean async) {

        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {
                // Binds taskId, logs, reportUrl, the three int fields and create_time. The bean's
                // own createTime is not written.
                SQLiteStatement sql = AdRequestInfo.createInsertStatement(db, tableName, SDKResumeHttpTraceTaskColumn.values(), null);
                for (TraceTaskBean2 eb : taskBeans) {
                    sql.bindString(SDKResumeHttpTraceTaskColumn.taskId.ordinal() + 1, eb.taskId);
                    sql.bindString(SDKResumeHttpTraceTaskColumn.logs.ordinal() + 1, eb.logs);
                    sql.bindString(SDKResumeHttpTraceTaskColumn.reportUrl.ordinal() + 1, eb.reportUrl);
                    sql.bindLong(SDKResumeHttpTraceTaskColumn.netStatus.ordinal() + 1, eb.netStatus);
                    sql.bindLong(SDKResumeHttpTraceTaskColumn.localLog.ordinal() + 1, eb.localLog);
                    sql.bindLong(SDKResumeHttpTraceTaskColumn.status.ordinal() + 1, eb.status);
                    // create_time is taken from System.currentTimeMillis() for each bean and
                    // formatted by DateUtils.formatDateTime, so it records when the row was
                    // inserted. queryTraceTasks and queryAllTraceTasks sort by this value.
                    sql.bindString(SDKResumeHttpTraceTaskColumn.create_time.ordinal() + 1, DateUtils.formatDateTime(System.currentTimeMillis()));
                    sql.executeInsert();
                }
                sql.close();

                return true;
            }
        }, async);
    }

    /**
     * 批量插入追踪任务的压缩包记录
     *
     * @param async 是否异步操作
     */
    public static synchronized void insertTraceTaskZips(Context context, final List<TraceTaskZipBean> taskBeans,
                                                        final String tableName, boolean multipletask, boolean async) {

        DatabaseManager.getInstance(context).execute(new AdEvent2() {
            @Override
            public boolean onPrepare(SQLiteDatabase db) {
                return false;
            }

            @Override
            public boolean onExecute(SQLiteDatabase db) {
                // Binds every zip column the bean carries, including upCount, idx and sum.
                // queryTraceTaskZips later sorts by idx, so idx sets the order in which a task's
                // zip rows are read back.
                SQLiteStatement sql = AdRequestInfo.createInsertStatement(db, tableName, SDKResumeHttpTraceTaskZipColumn.values(), null);
                for (TraceTaskZipBean eb : taskBeans) {
                    sql.bindString(SDKResumeHttpTraceTaskZipColumn.taskId.ordinal() + 1, eb.taskId);
                    sql.bindString(SDKResumeHttpTraceTaskZipColumn.logs.ordinal() + 1, eb.logs);
                    sql.bindString(SDKResumeHttpTraceTaskZipColumn.reportUrl.ordinal() + 1, eb.reportUrl);
                    sql.bindString(SDKResumeHttpTraceTaskZipColumn.log_path.ordinal() + 1, eb.logPath);
                    sql.bindString(SDKResumeHttpTraceTaskZipColumn.zip_path.ordinal() + 1, eb.zipPath);
                    sql.bindLong(SDKResumeHttpTraceTaskZipColumn.netStatus.ordinal() + 1, eb.netStatus);
                    sql.bindLong(SDKResumeHttpTraceTaskZipColumn.localLog.ordinal() + 1, eb.localLog);
                    sql.bindLong(SDKResumeHttpTraceTaskZipColumn.status.ordinal() + 1, eb.status);
                    sql.bindLong(SDKResumeHttpTraceTaskZipColumn.upCount.ordinal() + 1, eb.upCount);
                    sql.bindLong(SDKResumeHttpTraceTaskZipColumn.idx.ordinal() + 1, eb.idx);
                    sql.bindLong(SDKResumeHttpTraceTaskZipColumn.sum.ordinal() + 1, eb.sum);
                    // As in insertTraceTasks, create_time is the insert time, not a value taken
                    // from the bean.
                    sql.bindString(SDKResumeHttpTraceTaskZipColumn.create_time.ordinal() + 1, DateUtils.formatDateTime(System.currentTimeMillis()));
                    sql.executeInsert();
                }
                sql.close();

                return true;
            }
        }, async);
    }


    /**
     * 获取表的总行数
     */
    public static synchronized long countRows(Context context, String tableName) {
        long count = 0;
        try {
            final SQLiteDatabase db = DatabaseManager.getInstance(context).getReadableDatabase();
            if (db == null)
                return 0;

            // The table name is joined into the SQL because identifiers cannot be bound. count(*)
            // always yields exactly one row, so moveToFirst succeeds whenever the query runs. An
            // unavailable database or any exception returns 0, the same value an empty table
            // gives.
            String sql = "select count(*) from " + tableName;
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getLong(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Writes upCount as newUpCount + 1 on rows matching both taskId and zip_path, so passing 2
     * stores 3. If either key is null or empty, nothing is updated, unlike the delete methods,
     * which then clear the table. Runs on the caller's thread, and exceptions are caught and not
     * reported.
     */
    public static synchronized void updateTraceTaskByTaskId(Context context, String tableName, String zip_path, String taskId, int newUpCount, boolean async) {
        BigDataLog.error("big_data_sdk", "####################  upDateTraceTaskByTaskId() tableName :" + tableName + "  zipPath: " + zip_path);
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getWritableDatabase();
            if (db == null) {
                return;
            }
            if (!TextUtils.isEmpty(zip_path) && !TextUtils.isEmpty(taskId)) {
                ContentValues values = new ContentValues();
                // Only upCount is in the values, so the other columns of matched rows keep what
                // they held.
                values.put("upCount", newUpCount + 1);
                db.update(tableName, values, " taskId = ? and zip_path = ? ", new String[]{taskId, zip_path});
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
