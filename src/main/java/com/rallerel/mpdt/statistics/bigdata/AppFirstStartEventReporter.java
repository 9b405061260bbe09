/*
 * Reports the app's first start and keeps a copy on disk until the server accepts it.
 * reportWithRetry posts the data; when there is no network or the post fails, saveFailedReport
 * writes a false flag and the data's JSON into preferences. On success, clearFailedReport sets the
 * flag back to true and drops the JSON. resendCachedReport reads that JSON back and goes through
 * the same path, so a failed report is retried on each later call until one attempt succeeds.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.mpdt.data.AppFirstStartData;

import json.JsonUtils;
import report6.EventReporter;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

public class AppFirstStartEventReporter extends EventReporter {
    public static final String ST_EVENT_REPORT_RESULT_KEY = "st_event_report_result";
    public static final String ST_EVENT_REPORT_TXT_KEY = "st_event_report_txt";
    /**
     * In-memory copy of the stored result flag. It defaults to true, so a fresh install with
     * nothing stored counts as having no pending report.
     */
    public boolean reportSucceeded = true;

    public AppFirstStartEventReporter(Context context) {
        super(context);
        /**
         * Init report success flag.
         */
        reportSucceeded = PrefsKeys.getBoolean(ST_EVENT_REPORT_RESULT_KEY, true);
    }

    public static AppFirstStartEventReporter create(Context context) {
        return new AppFirstStartEventReporter(context);
    }

    @Override
    public String getReportUrl() {
        // Picks one of two report hosts by DeviceInfo.useHwReportHost; both receive the same form
        // parameters.
        return !DeviceInfo.useHwReportHost() ? "https://hd-mobile-v1.log.example/netConfig.do"
                : "https://hw-mobile.v1.example/netConfig.do";
    }

    /**
     * Cache report data failed.
     */
    public final void saveFailedReport(AppFirstStartData data) {
        reportSucceeded = false;
        // Save on disk.
        PrefsKeys.putBooleanCommit(ST_EVENT_REPORT_RESULT_KEY, false);
        PrefsKeys.putStringCommit(ST_EVENT_REPORT_TXT_KEY, JsonUtils.toJson(data, AppFirstStartData.class));
    }

    /**
     * Clear report data cache after report successfully.
     */
    public final void clearFailedReport() {
        reportSucceeded = true;
        PrefsKeys.putBooleanCommit(ST_EVENT_REPORT_RESULT_KEY, true);
        PrefsKeys.removeKey(ST_EVENT_REPORT_TXT_KEY);
    }

    public boolean getReportSucceeded() {
        return reportSucceeded;
    }

    public final void reportWithRetry(AppFirstStartData data) {
        // Offline, no request is tried at all; the data goes straight to the cache for a later
        // resendCachedReport.
        if (!NetworkUtils.isNetworkConnected()) {
            // Save report data if network unconnected.
            saveFailedReport(data);
            return;
        }

        HttpReporter.postFormWithCallback(getReportUrl(), data.createRequestParams(), new LoggerAdapter() {
            @Override
            public void onSuccess(String response) {
                // Clear report data cache after report ok.
                clearFailedReport();
            }

            @Override
            public void handleError(int errcode, String errmsg, Throwable throwable) {
                // Save report data if failed.
                saveFailedReport(data);
            }
        });
    }

    public void reportAppFirstStart(String uuid, String ticket, String uid) {
        AppFirstStartData data = new AppFirstStartData(uuid, ticket, uid);
        reportWithRetry(data);
    }

    public void resendCachedReport() {
        String data = PrefsKeys.getString(ST_EVENT_REPORT_TXT_KEY);
        // A missing or empty cache means no earlier report is pending, so there is nothing to
        // resend.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // A resend that fails again writes the same data back through saveFailedReport, keeping it
        // for the next call.
        AppFirstStartData eventData = JsonUtils.fromJson(data, AppFirstStartData.class);
        reportWithRetry(eventData);
    }
}
