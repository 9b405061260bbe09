/*
 * Re-sends analytics rows cached in a local database when a network-change broadcast arrives with
 * a usable connection. onReceive first calls reportPendingEvents, which drains two event tables
 * through reportEventTable and then the offline-heartbeat and start-play tables. When the Wi-Fi
 * scan flag is set and the search-page flag is clear, it also schedules a scan, runs the offline,
 * start-play and custom uploads a second time, and starts the zip task. Each upload is a Callable
 * on AsyncTask's shared thread pool that deletes its rows only after an HTTP 200, so failed rows
 * stay for a later broadcast. Results are counted right after submission, without waiting for the
 * tasks.
 */
package com.cyvenor.data.aphone.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.report.AppSwitchManager;
import app.report.CustomManager;
import app.report.WifiInfoReporter;

import app.sdk.dispatch.BigDataTraceManager;

import app.paramcheck.BigDataLog;
import app.paramcheck.NetworkUtils;
import app.paramcheck.ParamEncoder;
import app.paramcheck.StringUtil2;

import app.sdk.http.DataReporter2;

import com.cyvenor.data.aphone.core.bean.EventBean;
import com.cyvenor.data.aphone.core.bean.OffLineHbBean;
import com.cyvenor.data.aphone.core.bean.SplayBean;
import com.cyvenor.data.aphone.core.db.BigDataDbUtils;
import com.cyvenor.data.aphone.core.db.DbConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class NetStatusBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "NetStatusBroadcastReceiver";
    /**
     * Tasks built by the latest reportEventTable call; every call replaces the list, so after
     * reportPendingEvents it holds only the upload-failure table's tasks.
     */
    public List<Callable<Boolean>> pendingTasks;
    /**
     * Futures for pendingTasks; countRemainingTasks removes the successful ones in place, so the
     * size is the number not yet known to have succeeded.
     */
    public List<Future<Boolean>> pendingFutures;
    public ExecutorService executor;
    /**
     * Number of futures submitted by the latest reportEventTable call, logged against
     * countRemainingTasks to show how many finished.
     */
    public int taskCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions from the system service or any upload are swallowed here, so a failed report
        // does not escape the broadcast.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Stops when there is no active network or when neither a mobile nor a Wi-Fi
            // NetworkInfo exists.
            if (cm.getActiveNetworkInfo() == null || (wifiNetInfo == null && mobNetInfo == null)) {
                return;
            }
            /* 首先上报库里的埋点缓存 */
            reportPendingEvents(context);

            BigDataLog.error("big_data_sdk", "##################### NetStatusBroadcastReceiver onReceive isWifi:" + WifiInfoReporter.scanDone);
            // The second batch depends on both flags, so the offline, start-play and custom
            // uploads can be started twice within one broadcast.
            if (WifiInfoReporter.scanDone && !AppSwitchManager.searchPage) {
                WifiInfoReporter.getInstance(context).scheduleScan(WifiInfoReporter.scanDone);
                reportOfflineTable(context);
                reportSplayTable(context);
                CustomManager.getInstance().uploadCustomData(context);
                BigDataTraceManager.getInstance().executeZipTask();
                BigDataLog.error("big_data_sdk", "##################### NetStatusBroadcastReceiver offlineHbDataReporter() if");
            }

        } catch (Exception e) {
        }
    }

    /**
     * 重新上报库里的数据
     */
    public final void reportPendingEvents(Context context) {
        // A second connectivity check through NetworkUtils; when it fails, nothing is queried or
        // sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // The regular event table is drained before the upload-failure table, and both go through
        // the same grouping logic.
        List<EventBean> beanList = BigDataDbUtils.queryRecentEventBeans(context, DbConstants.TABLE_DATA_REPORTER);
        reportEventTable(context, beanList, DbConstants.TABLE_DATA_REPORTER);
        List<EventBean> beanListCache = BigDataDbUtils.queryRecentEventBeans(context, DbConstants.TABLE_UPLOAD_FAILURE);
        reportEventTable(context, beanListCache, DbConstants.TABLE_UPLOAD_FAILURE);
        reportOfflineTable(context);
        reportSplayTable(context);
        CustomManager.getInstance().uploadCustomData(context);
    }

    /**
     * 上报库里的数据
     *
     * @param context
     * @param list
     */
    public final void reportEventTable(Context context, List<EventBean> list, String table) {
        // Overwrites the shared executor and task fields, discarding the task and future lists of
        // any earlier call.
        executor = (ExecutorService) AsyncTask.THREAD_POOL_EXECUTOR;
        pendingTasks = new ArrayList<>();

        EventBean cur = new EventBean();
        EventBean next = new EventBean();

        // Only the last row of each run of equal bids triggers a query, and that query fetches
        // every row with the same bid and eventId, so the run is sent once. Example: bids A, A, B
        // skip index 0, query A at index 1 and query B at index 2.
        for (int i = 0; i < list.size(); i++) {

            cur = list.get(i);
            if (i + 1 < list.size()) {
                next = list.get(i + 1);
            } else {
                // The last row has no following row, so it is compared with a fresh EventBean
                // instead.
                next = new EventBean();
            }

            // A row whose bid is empty is never skipped, so each such row starts its own query.
            if (!StringUtil2.isEmpty(cur.bid) && !StringUtil2.isEmpty(next.bid)) {
                if (cur.bid.equals(next.bid)) {
                    continue;
                }
            }

            // The first item's method decides how the whole group is sent; a null or empty result,
            // or a first method that is neither POST nor GET, adds no task.
            final List<EventBean> items = BigDataDbUtils.queryEventBeans(context, table, cur.bid, cur.eventId);
            final StringBuffer sb = new StringBuffer();
            if (items != null && items.size() > 0 && items.get(0).method.equals("POST")) {
                // Several POST rows are merged into one JSON array: every '[' and ']' is removed
                // from each params string, the pieces are joined with commas inside brackets, and
                // the comma before the closing bracket is cut. Example: "[{a}]" and "{b}" give
                // "[{a},{b},]" and then "[{a},{b}]".
                if (items.size() > 1) {
                    sb.append("[");
                    for (EventBean item : items) {
                        item.params = item.params.replace("[", "");
                        item.params = item.params.replace("]", "");
                        sb.append(item.params);
                        sb.append(",");
                    }
                    sb.append("]");
                    // lastIndexOf finds the trailing comma because the closing bracket was
                    // appended after it.
                    sb.replace(sb.lastIndexOf(","), sb.lastIndexOf(",") + 1, "");
                } else {
                    // A single POST row is sent with its params unchanged.
                    sb.append(items.get(0).params);
                }

                pendingTasks.add(new Callable<Boolean>() {

                    public Boolean call() throws Exception {
                        // The merged body goes to the first row's url, eventId and bid; only a 200
                        // deletes all rows of the group, and any other status leaves them for a
                        // later broadcast.
                        if (new DataReporter2().postJson(items.get(0).url, items.get(0).eventId, items.get(0).bid, sb.toString()).statusCode == 200) {
                            BigDataDbUtils.deleteRows(context, table, true, items.toArray(new EventBean[0]));
                            return true;
                        }
                        return false;
                    }
                });
            } else if (items != null && items.size() > 0 && items.get(0).method.equals("GET")) {
                // GET rows are sent one request each with encoded params, and each row is deleted
                // after its own 200, so part of a group can succeed.
                for (final EventBean item : items) {
                    pendingTasks.add(new Callable<Boolean>() {
                        public Boolean call() throws Exception {
                            if (new DataReporter2().get(item.url, item.eventId, item.bid, ParamEncoder.encode(item.params)).statusCode == 200) {
                                BigDataDbUtils.deleteRows(context, table, true, item);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        }

        // Submit and gather pending futures.
        pendingFutures = new ArrayList<>();
        // submit returns at once; the tasks run on the shared pool while this method continues.
        for (Callable<Boolean> task : pendingTasks) {
            pendingFutures.add(executor.submit(task));
        }
        // Count the tasks that have not finished successfully yet.
        taskCount = pendingFutures.size();
        // Counted right after submission, so tasks still running are logged as remaining; the
        // figure is a snapshot, not the final outcome.
        int remainingTask = (int) countRemainingTasks();
        BigDataLog.error(
                "big_data_sdk",
                "################### 数据库表： " + table + "  总任务数:" + taskCount + "   剩余任务数:"
                        + remainingTask + " 完成任务数:" + (taskCount - remainingTask));
    }

    /**
     * Removes each future that is done and returned true, then returns how many are left. Futures
     * still running, returning false or ending in an exception stay in the list; get cannot block
     * because it is called only on done futures.
     */
    public final float countRemainingTasks() {

        Iterator<Future<Boolean>> it = pendingFutures.iterator();
        while (it.hasNext()) {
            Future<Boolean> f = it.next();
            if (f.isDone()) {
                try {
                    if (f.get()) {
                        it.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return pendingFutures.size();
    }

    /**
     * 上报离线心跳库里的数据
     */
    public final void reportOfflineTable(Context context) {
        try {
            ExecutorService executor = (ExecutorService) AsyncTask.THREAD_POOL_EXECUTOR;
            List<Callable<Boolean>> listTask = new ArrayList<>();

            // Rows are read with both filter arguments null; the bound i <= 100 lets the loop take
            // at most the first 101 rows, indices 0 to 100.
            final List<OffLineHbBean> beans = BigDataDbUtils.queryOffLineHbBeans(context, "mgtv_data_oflhb_reporter", null, null);
            for (int i = 0; i < beans.size() && i <= 100; i++) {
                // The index is copied into a final local so each anonymous Callable captures its
                // own row position.
                final int index = i;
                listTask.add(new Callable<Boolean>() {
                    public Boolean call() throws Exception {
                        // Each task posts one row's params as JSON to that row's url and deletes
                        // only that row after a 200.
                        if (new DataReporter2().postJson(beans.get(index).url, beans.get(index).eventId, beans.get(index).bid, beans.get(index).params).statusCode == 200) {
                            BigDataDbUtils.deleteRows(context, "mgtv_data_oflhb_reporter", true, beans.get(index));
                            return true;
                        }
                        return false;
                    }
                });
            }
            // Submit and gather pending futures.
            List<Future<Boolean>> listFuture = new ArrayList<>();
            for (Callable<Boolean> task : listTask) {
                listFuture.add(executor.submit(task));
            }
            // Drop the futures that already finished successfully.
            int taskCount = listFuture.size();
            Iterator<Future<Boolean>> it = listFuture.iterator();
            while (it.hasNext()) {
                Future<Boolean> f = it.next();
                if (f.isDone()) {
                    try {
                        if (f.get()) {
                            it.remove();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            int remainingTask = listFuture.size();
            BigDataLog.error(
                    "big_data_sdk",
                    "################### 离线数据库表： mgtv_data_oflhb_reporter  离线总任务数:" + taskCount + "   离线剩余任务数:"
                            + remainingTask + " 离线完成任务数:" + (taskCount - remainingTask));
        } catch (Exception e) {
        }
    }

    /**
     * 上报启播表心跳库里的数据
     */
    public final void reportSplayTable(Context context) {
        try {
            ExecutorService executor = (ExecutorService) AsyncTask.THREAD_POOL_EXECUTOR;
            List<Callable<Boolean>> listTask = new ArrayList<>();

            // Same flow as reportOfflineTable on the start-play table: at most 101 rows, one POST
            // per row, and each row deleted after its own 200.
            final List<SplayBean> beans = BigDataDbUtils.querySplayBeans(context, "mgtv_data_splay_reporter", null, null);
            for (int i = 0; i < beans.size() && i <= 100; i++) {
                final int index = i;
                listTask.add(new Callable<Boolean>() {
                    public Boolean call() throws Exception {
                        if (new DataReporter2().postJson(beans.get(index).url, beans.get(index).eventId, beans.get(index).bid, beans.get(index).params).statusCode == 200) {
                            BigDataDbUtils.deleteRows(context, "mgtv_data_splay_reporter", true, beans.get(index));
                            return true;
                        }
                        return false;
                    }
                });
            }
            // Submit and gather pending futures.
            List<Future<Boolean>> listFuture = new ArrayList<>();
            for (Callable<Boolean> task : listTask) {
                listFuture.add(executor.submit(task));
            }
            // Drop the futures that already finished successfully.
            int taskCount = listFuture.size();
            Iterator<Future<Boolean>> it = listFuture.iterator();
            while (it.hasNext()) {
                Future<Boolean> f = it.next();
                if (f.isDone()) {
                    try {
                        if (f.get()) {
                            it.remove();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            int remainingTask = listFuture.size();
            BigDataLog.error(
                    "big_data_sdk",
                    "################### 启播数据库表： mgtv_data_splay_reporter  离线总任务数:" + taskCount + "   离线剩余任务数:"
                            + remainingTask + " 离线完成任务数:" + (taskCount - remainingTask));
        } catch (Exception e) {
        }
    }

}
