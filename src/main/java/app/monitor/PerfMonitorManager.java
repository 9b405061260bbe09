/*
 * Registry of monitors keyed by name, filled once by the constructor with a single FPS entry.
 * Lookups, start and stop all go through getMonitor, so an unknown or empty name is a silent
 * no-op.
 */
package app.monitor;

import android.text.TextUtils;

import app.fps.FpsMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfMonitorManager {
    public static final String FPS_KEY = "FPS";
    public static final String TAG = "XAPMMonitor";
    public Map<String, Monitor> monitors;

    public PerfMonitorManager() {
        initMonitors();
    }

    public List<Monitor> getAllMonitors() {
        // Builds a fresh list on each call, in HashMap iteration order, so edits to the list do
        // not touch the registry.
        ArrayList arrayList = new ArrayList();
        Map<String, Monitor> map = this.monitors;
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, Monitor> entry : this.monitors.entrySet()) {
                arrayList.add(entry.getValue());
            }
        }
        return arrayList;
    }

    public final Monitor getMonitor(String str) {
        // Null or empty names and names not registered return null; only FPS_KEY matches here.
        if (!TextUtils.isEmpty(str)) {
            Map<String, Monitor> map = this.monitors;
            if (map != null && map.containsKey(str)) {
                return this.monitors.get(str);
            }
        }
        return null;
    }

    public final void initMonitors() {
        this.monitors = new HashMap();
        this.monitors.put(FPS_KEY, new FpsMonitor());
    }

    public void startMonitor(String str) {
        Monitor monitor = getMonitor(str);
        if (monitor != null) {
            monitor.start();
        }
    }

    public void stopMonitor(String str) {
        Monitor monitor = getMonitor(str);
        if (monitor != null) {
            monitor.stop();
        }
    }
}
