package app.vip;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.HashMap;
import java.util.Map;

import app.config9.Options2;
import bigdata.event.BigDataEventReporter;
import callback.ReportCallback;

/**
 * The app's entry to the big-data reporting: one shared reporter that sends custom events,
 * typed events and web-page events through {@link BigDataEventReporter} with its built-in event
 * switches. A setter in front of a report call sets that call's option (whether an event raised
 * while offline is kept for a later upload); the option goes back to keeping once the call is made.
 * It also holds the values the split-play reporter gathers between reports.
 */
public final class PlayerStatisticReporter {

    private static final PlayerStatisticReporter INSTANCE = new PlayerStatisticReporter();

    /** True once a context is attached. */
    public volatile boolean initialized;
    /** Values gathered for the next split-play report, one slot per split-play code. */
    public String[] counters = {"0", "0", "0", "0", "0", "0", "0", "0"};
    /** Extra parameters for the next split-play report. */
    public final HashMap<String, String> pendingParams = new HashMap<>();

    private final BigDataEventReporter reporter = new BigDataEventReporter();
    private boolean keepOffline = true;

    private PlayerStatisticReporter() {
    }

    public static PlayerStatisticReporter getInstance() {
        return INSTANCE;
    }

    /** Gives the reporter the application context it sends with. */
    public synchronized void attachContext(Context context) {
        reporter.init(context.getApplicationContext());
        initialized = true;
    }

    /** Whether the next event is kept for a later upload when there is no network. */
    public synchronized PlayerStatisticReporter setEnabled(boolean keepWhenOffline) {
        keepOffline = keepWhenOffline;
        return this;
    }

    public PlayerStatisticReporter setImmediate(boolean keepWhenOffline) {
        return setEnabled(keepWhenOffline);
    }

    public PlayerStatisticReporter setDataFlag(boolean keepWhenOffline) {
        return setEnabled(keepWhenOffline);
    }

    private Options2 takeOptions() {
        Options2 options = new Options2();
        options.verbose = keepOffline;
        keepOffline = true;
        return options;
    }

    /** Sends the event named {@code act} (e.g. "event_show") with {@code params}. */
    public synchronized void reportCustomEvent(String act, Map<String, String> params, ReportCallback callback) {
        reporter.onEvent3(act, null, params, takeOptions(), callback);
    }

    public void report(String act, Map<String, String> params, ReportCallback callback) {
        reportCustomEvent(act, params, callback);
    }

    /** Sends a typed event with {@code params}. */
    public synchronized void reportEvent(EventContants.EventType type, Map<String, String> params, ReportCallback callback) {
        reporter.onEvent2(type, null, params, takeOptions(), callback);
    }

    /** Sends an event a web page raised, given as its JSON parameters. */
    public synchronized void reportStringEvent(String json, ReportCallback callback) {
        reporter.onWebViewEvent(null, json, takeOptions(), callback);
    }
}
