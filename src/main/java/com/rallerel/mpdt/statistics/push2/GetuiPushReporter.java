/*
 * Sends push reports for heartbeat, parse log and push alert. Each method turns a PushReportData
 * into RequestParams, adds the fields for that call and posts them through the inherited
 * netConfig. If the data is null, the method returns without sending anything. Instances come from
 * create, which only calls the protected constructor.
 */
package com.rallerel.mpdt.statistics.push2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.mpdt.data.PushReportData;
import report6.EventReporter;

/**
 * 个推
 */

public class GetuiPushReporter extends EventReporter {

    public static final String TAG = "GetuiPushEvent";
    public static final String PREF_UUID_KEY = "pref_getui_uuid";
    private static final boolean DEBUG_ENABLED = false;

    protected GetuiPushReporter(Context context) {
        super(context);
    }

    public static GetuiPushReporter create(@NonNull Context context) {
        return new GetuiPushReporter(context);
    }

    /**
     * Sends the heartbeat with both switch values, the start mode, the cid and the token, which
     * goes under the key mfToken.
     */
    public void reportHeartbeat(PushReportData pushReportData, String switchapp, String switchglobal, int startMode, String cid, String mfToken) {
        if (pushReportData == null) {
            return;
        }

        RequestParams params = pushReportData.toRequestParams();

        params.put("switchapp", switchapp);
        params.put("switchglobal", switchglobal);
        params.put("startMode", startMode);
        // The type is fixed to aphone for heartbeat and parse log, but reportPushAlert does not
        // add it.
        params.put("type", "aphone");
        params.put("cid", cid);
        params.put("mfToken", mfToken);

        netConfig.post("https://push.api.example/v2/mpns/report/heartbeat", params);
    }

    public void reportParseLog(PushReportData pushReportData, String switchapp, String switchlocal, String action, String mfTokenn) {
        // The token is logged before the null check, so it is logged even when nothing is posted.
        Logger2.error(TAG, "mfToken=" + mfTokenn);
        if (pushReportData == null) {
            return;
        }
        RequestParams params = pushReportData.toRequestParams();

        params.put("switchapp", switchapp);
        params.put("switchlocal", switchlocal);
        params.put("action", action);
        // The token goes under pushToken here, while the heartbeat sends it as mfToken.
        params.put("pushToken", mfTokenn);
        params.put("type", "aphone");

        netConfig.post("https://push.api.example/v4/mpns/report/parseLog", params);
    }

    /**
     * The alert report sends device, alert type and action with both switches, and has no type
     * field.
     */
    public void reportPushAlert(PushReportData pushReportData, String device, int alertType, int reportAction, String switchApp, String switchGlobal) {
        if (pushReportData == null) {
            return;
        }

        RequestParams params = pushReportData.toRequestParams();

        params.put("device", device);
        params.put("alertType", alertType);
        params.put("reportAction", reportAction);
        params.put("switchapp", switchApp);
        params.put("switchglobal", switchGlobal);

        netConfig.post("https://push.api.example/v2/mpns/pushAlert/report", params);
    }
}
