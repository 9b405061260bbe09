/*
 * Measures and reports stay durations. markStart records the current time in milliseconds and
 * reportStay subtracts it. reportStayDuration drops any non-positive time and attaches the extra
 * stored under the key. sendStayTime adds rdc, rch, bdsv and a fixed bid, then hands the map to
 * PlayerStatisticReporter. startTime and extraParams are shared across all callers of the
 * singleton without locking.
 */
package com.rallerel.mpdt.statistics.bigdata;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.StayTimeData;

import java.util.HashMap;
import java.util.Map;

import channel.AppSession;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import app.paramcheck.DeviceInfo;

public class StayTimeReporter {
    // 事件ID
    public static final String EVENT_STAY = "event_stay";

    public long startTime;
    public static volatile StayTimeReporter instance;

    public HashMap<String, String> extraParams = new HashMap<>();

    public static StayTimeReporter getInstance() {
        if (instance == null) {
            synchronized (StayTimeReporter.class) {
                if (instance == null) {
                    instance = new StayTimeReporter();
                }
            }
        }
        return instance;
    }

    public void removeExtra(String key) {
        extraParams.remove(key);
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * If markStart was never called, startTime is 0, so time equals the current epoch milliseconds
     * and is reported as a stay.
     */
    public void reportStay(String key, String boss2, String boss3) {
        long time = System.currentTimeMillis() - startTime;
        reportStayDuration(key, boss2, boss3, time);
    }

    public void reportStayDuration(String key, String boss2, String boss3, long time) {
        if (time > 0) {
            // extraParams.get(key) yields null for a key that was never added.
            StayTimeData data = new StayTimeData(boss2, boss3, AppSession.getInstance().appVersion, AppSession.getInstance().network, time, extraParams.get(key));
            sendStayTime(data);
        }
    }

    public void sendStayTime(StayTimeData data) {
        // 发送停留时长数据
        data.setRdc(AppSession.getInstance().getRdc());
        data.setRch(AppSession.getInstance().getRch());

        RequestParams params = data.createRequestParams();
        Map<String, String> map = params.getParamsMap();
        map.put("bdsv", DeviceInfo.getSdkVersionName());
        map.put("bid", "55.1.13");

        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent(EVENT_STAY, map, null);
    }

    public void putExtra(String key, String value) {
        this.extraParams.put(key, value);
    }
}
