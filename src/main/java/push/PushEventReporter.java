/*
 * Sends push-related reports to a push API: alert reports, switch-state logs and heartbeats. Each
 * report method returns at once when data is null. Otherwise it builds request parameters from
 * data, adds its own fields and posts them through the inherited netConfig. The create factory
 * only wraps the constructor.
 */
package push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.PushReportData;

import report6.EventReporter;
import app.util7.Logger2;

public class PushEventReporter extends EventReporter {

    public static final String TAG = "GetuiPushEvent";
    public static final boolean DEBUG = false;

    public PushEventReporter(Context context) {
        super(context);
    }

    public static PushEventReporter create(@NonNull Context context) {
        return new PushEventReporter(context);
    }

    public void onAlertReport(int status, String type) {
    }

    public void reportPushAlert(PushReportData data, String type, int dailyIndex, int living, String appstring, String global) {
        if(data == null) {
            return;
        }
        RequestParams params = data.toRequestParams();
        params.put("device", type);
        // The key names differ from the argument names: dailyIndex goes under alertType and living
        // goes under reportAction.
        params.put("alertType", dailyIndex);
        params.put("reportAction", living);
        params.put("switchapp", appstring);
        params.put("switchglobal", global);
        netConfig.post("https://push-api.example/v2/mpns/pushAlert/report", params);
    }

    public void reportSwitchState(PushReportData data, String switchapp, String switchlocal, String action, String mfToken) {
        // The token is logged before the null check, so it is logged even when nothing is sent.
        Logger2.error(TAG,"mfToken="+mfToken);
        if(data == null) {
            return;
        }
        RequestParams params = data.toRequestParams();
        params.put("switchapp", switchapp);
        params.put("switchlocal", switchlocal);
        params.put("action", action);
        // The same kind of token goes under pushToken here but under mfToken in reportHeartbeat,
        // while type is fixed to aphone in both.
        params.put("pushToken", mfToken);
        params.put("type", "aphone");
        netConfig.post("https://push-api.example/v4/mpns/report/parseLog", params);
    }

    public void reportHeartbeat(PushReportData data, String switchapp, String switchglobal, int startMode, String cid, String mfToken) {
        if(data == null) {
            return;
        }
        RequestParams params = data.toRequestParams();
        params.put("switchapp", switchapp);
        params.put("switchglobal", switchglobal);
        params.put("startMode", startMode);
        params.put("type", "aphone");
        params.put("cid",cid);
        params.put("mfToken",mfToken);
        netConfig.post("https://push-api.example/v2/mpns/report/heartbeat", params);
    }
}
