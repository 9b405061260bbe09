package com.cyvenor.data.aphone.reporter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cyvenor.data.aphone.callback.ReportCallback;
import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.HashMap;
import java.util.Map;

import app.config9.Options2;
import bigdata.event.BigDataEventReporter;

/**
 * The entry point of the big-data SDK: events go to BigDataEventReporter, which checks the event
 * switches, adds the common parameters and uploads them (or, while offline, stores them when
 * asked to). Also holds the play-start event being collected by SplayReporter.
 */
public final class PlayerStatisticReporter {

    private static final PlayerStatisticReporter INSTANCE = new PlayerStatisticReporter();

    /**
     * True once a context was attached.
     */
    public volatile boolean initialized;
    /**
     * The eight values of the play-start event being collected, "sum" or "sum-count".
     */
    public String[] counters = {"0", "0", "0", "0", "0", "0", "0", "0"};
    /**
     * Extra parameters of the play-start event being collected.
     */
    public final HashMap<String, String> pendingParams = new HashMap<>();

    private final BigDataEventReporter reporter = new BigDataEventReporter();
    private boolean storeOffline;

    private PlayerStatisticReporter() {
    }

    public static PlayerStatisticReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void attachContext(Context context) {
        reporter.init(context.getApplicationContext());
        initialized = true;
    }

    /**
     * Whether the next events are stored for a later upload when there is no network (otherwise
     * they are dropped).
     */
    public synchronized PlayerStatisticReporter setEnabled(boolean storeOffline) {
        this.storeOffline = storeOffline;
        return this;
    }

    /**
     * Reports an event by its name ("event_splay" ...).
     */
    public synchronized void reportCustomEvent(String eventName, Map<String, String> params, @Nullable ReportCallback callback) {
        reporter.onEvent3(eventName, null, mutable(params), options(), callback);
    }

    public synchronized void reportEvent(EventContants.EventType eventType, Map<String, String> params, @Nullable ReportCallback callback) {
        reporter.onEvent2(eventType, null, mutable(params), options(), callback);
    }

    /**
     * Reports the app's start (event "st"): the device, app and OS versions, channel and session
     * over the given common parameters, with the page sources of the start in its body.
     */
    public synchronized void startUpReport(String deviceId, String pvSource, String appVersion, String channel,
                                           String osVersion, String sessionId, String prePvSource,
                                           @Nullable Map<String, String> commonParams) {
        Map<String, String> params = mutable(commonParams);
        params.put("act", "st");
        params.put("did", deviceId);
        params.put("aver", appVersion);
        params.put("ch", channel);
        params.put("sver", osVersion);
        params.put("sessionid", sessionId);
        params.put("body", "pvs=" + pvSource + "&ppvs=" + prePvSource);
        reporter.onEvent2(EventContants.EventType.EVENT_ST, null, params, options(), null);
    }

    /**
     * Reports an event a web page described as JSON.
     */
    public synchronized void reportStringEvent(String json, @Nullable ReportCallback callback) {
        reporter.onWebViewEvent(null, json, options(), callback);
    }

    private Options2 options() {
        Options2 options = new Options2();
        options.verbose = storeOffline;
        return options;
    }

    /**
     * The reporter adds the common parameters to the map it is given, so it gets a copy.
     */
    private static Map<String, String> mutable(@Nullable Map<String, String> params) {
        return params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }
}
