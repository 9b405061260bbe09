package xapm.monitor;

import com.mg.xapm.minitor.fps.FpsEvent;
import com.mg.xapm.minitor.http.OkHttpEvent;

/**
 * The app's side of the APM monitors: it takes the frame-rate samples, turns a finished
 * request's timings into the JSON that is uploaded, and hears when monitoring starts or stops and
 * when the app goes to the foreground or background.
 */
public interface MonitorCallback {

    void onFpsEvent(FpsEvent event);

    /** The request's timings as uploaded; "" when they cannot be written. */
    String formatHttpEvent(OkHttpEvent event);

    void onMonitorStart();

    void onMonitorStop();

    void onAppForeground();

    void onAppBackground();
}
