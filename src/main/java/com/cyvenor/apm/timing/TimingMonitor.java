/*
 * Times one load at a time between a start event and a finish or cancel event, keeping the result
 * until takeResult hands it off once. FrameDetectMonitor, when given this monitor, takes the
 * result while building a visit's record. Events are ignored while disabled, which is the default.
 */
package com.cyvenor.apm.timing;

import com.google.gson.JsonArray;
import com.cyvenor.apm.monitor.Config;
import com.cyvenor.apm.monitor.Monitor;
import com.cyvenor.apm.monitor.Result;

import java.net.MalformedURLException;
import java.net.URL;

public class TimingMonitor implements Monitor {
    public static final int EVENT_START = 1;
    public static final int EVENT_FINISH = 2;
    public static final int EVENT_CANCEL = 3;

    private static TimingMonitor instance;
    private boolean timing;
    private TimingResult result;
    private String pageKey;
    private long startTime;
    private boolean enabled = false;


    private TimingMonitor() {
        timing = false;
    }

    public static TimingMonitor getInstance() {
        if (instance == null) {
            instance = new TimingMonitor();
        }
        return instance;
    }

    @Override
    public void handleEvent(int event, Object data) {
        if (!enabled) {
            return;
        }
        switch (event) {
            // A new start discards any untaken result and restarts the clock; the page key keeps
            // its previous value when data is not a parsable URL string.
            case EVENT_START:
                timing = true;
                result = null;
                recordUrl(data);
                startTime = System.currentTimeMillis();
                break;
            case EVENT_FINISH:
            case EVENT_CANCEL:
                // Only the first finish or cancel after a start produces a result; later ones are
                // ignored until the next start. Example: start at 1000 ms and finish with data
                // 1850L gives duration 850 and endType 1; a cancel would give endType 0.
                if (timing) {
                    result = new TimingResult();
                    if (data instanceof Long) {
                        result.setDuration((int) (((Long) data - startTime)));
                    } else {
                        result.setDuration((int) (System.currentTimeMillis() - startTime));
                    }

                    result.setEndType(event == EVENT_FINISH ? 1 : 0);
                    result.setPageKey(pageKey);
                    pageKey = null;
                    timing = false;
                }
                break;
        }
    }


    public void reset() {
        timing = false;
        result = null;
        pageKey = null;
    }

    private void recordUrl(Object data) {
        if (data instanceof String) {
            try {
                URL url = new URL((String) data);
                // Keeps host plus path, dropping scheme, port, query and fragment.
                pageKey = url.getHost() + url.getPath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public TimingResult takeResult() {
        TimingResult tempResult = result;
        result = null;
        return tempResult;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Result getResult() {
        return takeResult();
    }

    @Override
    public JsonArray getRecords(int report) {
        return null;
    }

    @Override
    public Config getConfig() {
        return null;
    }

    @Override
    public void setConfig(Config config) {

    }


}
