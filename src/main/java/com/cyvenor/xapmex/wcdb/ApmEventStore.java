/*
 * Static access point for a local event table: it stores events, counts them, and hands out the
 * oldest ones by ascending id. Every call goes through DatabaseManager using the context saved by
 * init, so init must run first. Inserts also notify MonitorHub of how many rows were added.
 */
package com.cyvenor.xapmex.wcdb;

import android.content.Context;

import app.apm.db.DatabaseManager;

import java.util.List;

import monitor.MonitorHub;

import app.util7.Logger2;

public class ApmEventStore {
    public static final String TAG = "XAPM-WCDB";

    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static void init(Context context) {
        // Keeps the application context so the static field does not hold an activity.
        appContext = context.getApplicationContext();
    }

    public static long countEvents() {
        return DatabaseManager.getInstance(appContext).getDaoSession().getApmEventTableDao().count();
    }

    public static void insert(final ApmEventTable event) {
        if(event == null) return;
        // Wraps the single event in an array to reuse the batch insert, so it is written in its
        // own transaction.
        DatabaseManager.getInstance(appContext).getDaoSession().getApmEventTableDao().insertInTx(new ApmEventTable[]{event});
        MonitorHub.getInstance().onInsert();
    }

    public static void insertAll(final List<ApmEventTable> events) {
        if(events == null) return;
        DatabaseManager.getInstance(appContext).getDaoSession().getApmEventTableDao().insertInTx(events);
        // An empty list is still inserted and is reported with a count of zero.
        MonitorHub.getInstance().onInsertAll(events.size());
    }

    /**
     * 数据库查询操作：按id升序查询最早的N条数据
     */
    public static List<ApmEventTable> queryEvents(int top) {
        return DatabaseManager.getInstance(appContext).getDaoSession().getApmEventTableDao()
                .queryBuilder()
                .orderAsc(ApmEventTableDao.Properties.id)
                .limit(top)
                .list();
    }

    /**
     * 数据库查询操作：查询全部数据
     */
    public static List<ApmEventTable> queryAllEvents() {
        return DatabaseManager.getInstance(appContext).getDaoSession().getApmEventTableDao()
                .loadAll();
    }

    /**
     * 数据库操作：在事务中查询最早的N条数据,并删除
     * @param top 删除记录条数
     */
    public static void selectAndDelete(final int top, EventListCallback callback) {
        // The start time is taken before the transaction, so the logged figure covers both waiting
        // for the transaction and running it.
        final long startTime = System.currentTimeMillis();
        DatabaseManager.getInstance(appContext).getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ApmEventTable> events = DatabaseManager.getInstance(getContext()).getDaoSession().getApmEventTableDao()
                            .queryBuilder()
                            .orderAsc(ApmEventTableDao.Properties.id)
                            .limit(top)
                            .list();
                    // Rows are deleted in the same transaction as the read, so a later call does
                    // not return the same events.
                    if (events != null && !events.isEmpty()) {
                        DatabaseManager.getInstance(getContext()).getDaoSession().getApmEventTableDao()
                                .deleteInTx(events);
                    }
                    Logger2.debug(TAG, "selectAndDelete() end, " + (System.currentTimeMillis() - startTime));
                    // The callback is invoked inside the transaction with the list just read,
                    // which may be empty. Any exception from the query, the delete or the callback
                    // is caught and printed here.
                    if(callback != null) {
                        callback.onEventsLoaded(events);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface EventListCallback {
        void onEventsLoaded(List<ApmEventTable> events);
    }
}
