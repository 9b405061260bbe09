/*
 * Monitor callback whose only real work is turning an OkHttpEvent into JSON through
 * OKHttpReportParam; the FPS, start, stop, foreground and background hooks do nothing.
 */
package monitor.apm;

import com.rallerel.oversea.starter.xapm.OKHttpReportParam;
import com.mg.xapm.minitor.fps.FpsEvent;
import com.mg.xapm.minitor.http.OkHttpEvent;

import xapm.monitor.MonitorCallback;

public class ApmDataReporter implements MonitorCallback {

    public static final String TAG = "APMDataReporter";

    @Override
    public void onFpsEvent(FpsEvent event) {
    }

    @Override
    public String formatHttpEvent(OkHttpEvent event) {
        // Any exception during conversion is printed and swallowed, and an empty string is
        // returned in place of JSON.
        try {
            return new OKHttpReportParam(event).toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onMonitorStart() {
    }

    @Override
    public void onMonitorStop() {
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }
}
