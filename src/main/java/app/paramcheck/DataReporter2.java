package app.paramcheck;

import android.content.Context;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.data.aphone.core.bean.SplayBean;
import com.cyvenor.data.aphone.core.bean.TraceTaskBean2;
import com.cyvenor.data.aphone.core.bean.TraceTaskZipBean;
import com.cyvenor.data.aphone.core.db.BigDataDbUtils;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.ReportInfo;
import util.OfflineEventStore;

/**
 * The big-data reporting entry that keeps what it cannot send: an event goes out on the
 * statistics thread through {@link app.sdk.http.DataReporter2}; when the device is offline or the
 * upload fails it is stored in the named table, from which it is sent again once the network is
 * back. Trace tasks and their zips are stored the same way.
 */
public final class DataReporter2 {

    private DataReporter2() {
    }

    /** Sends the event now, or keeps it in {@code tableName} when that is not possible. */
    public static void report(final String eventId, final String bid, final Map<String, String> params,
                              final String url, final String method, final String tableName,
                              final Context context) {
        if (context == null) {
            return;
        }
        final HashMap<String, String> copy = params == null ? new HashMap<>() : new HashMap<>(params);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            OfflineEventStore.save(eventId, bid, copy, url, method, tableName, context);
            return;
        }
        ThreadManager.executeStatistics(new Runnable() {
            @Override
            public void run() {
                ReportInfo info = null;
                try {
                    info = app.sdk.http.DataReporter2.getInstance(context).request(url, eventId, bid, method, copy);
                } catch (Exception e) {
                    BigDataLog.error("big_data_sdk", "report " + eventId + " failed: " + e);
                    OfflineEventStore.save(eventId, bid, copy, url, method, tableName, context);
                }
                // null means the age mode suppresses reporting: nothing to keep then
                if (info != null && info.index != 0) {
                    OfflineEventStore.save(eventId, bid, copy, url, method, tableName, context);
                }
            }
        });
    }

    /**
     * A play-start event: sent like {@link #report}, or, with {@code store}, kept in
     * {@code tableName} under the name of its play for the next resend.
     */
    public static void reportEvent(String eventId, String bid, String eventName, Map<String, String> params,
                                   String url, String method, boolean store, String tableName, Context context) {
        if (!store) {
            report(eventId, bid, params, url, method, tableName, context);
            return;
        }
        if (context == null) {
            return;
        }
        SplayBean bean = new SplayBean();
        bean.create_time = DateUtils.formatDateTime(System.currentTimeMillis());
        bean.eventId = eventId == null ? "" : eventId;
        bean.bid = bid == null ? "" : bid;
        bean.url = url == null ? "" : url;
        bean.method = method == null ? "" : method;
        bean.params = params == null ? "{}" : new JSONObject(params).toString();
        bean.splayid = eventName == null ? "" : eventName;
        BigDataDbUtils.insertSplayBeans(context, Collections.singletonList(bean), tableName, true, true);
    }

    /** Adds the trace tasks to {@code tableName}. */
    public static void saveTraceTasks(Context context, List<TraceTaskBean2> tasks, String tableName, boolean async) {
        BigDataDbUtils.insertTraceTasks(context, tasks, tableName, true, async);
    }

    /** Adds the zips of trace tasks to {@code tableName}. */
    public static void saveTraceTaskZips(Context context, List<TraceTaskZipBean> zips, String tableName, boolean async) {
        BigDataDbUtils.insertTraceTaskZips(context, zips, tableName, true, async);
    }
}
