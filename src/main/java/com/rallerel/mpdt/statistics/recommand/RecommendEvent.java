package com.rallerel.mpdt.statistics.recommand;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.recommend.EventReporter;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.device.DeviceInfo;
import app.http.trace.HttpClient;

/**
 * The recommendation system's launch record: at each start the device tells the recommend
 * endpoint that it is back ({@link EventReporter#SOURCE_DEVICE}), so that its feed can be
 * prepared.
 */
public final class RecommendEvent {

    public static final String ACTION_LAUNCH = "launch";

    private RecommendEvent() {
    }

    public static void report(HttpClient client) {
        if (client == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("did", DeviceInfo.getDeviceId());
        params.put("act", ACTION_LAUNCH);
        params.put("src", EventReporter.SOURCE_DEVICE);
        client.post(EventReporter.create(AppContext.getContext()).getReportUrl(), params, null);
    }
}
