package trigger;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpParams;

import app.http.trace.HttpClient;

/**
 * The trigger event the feed page was opened with (its start intent's triggerEvent, kept in the
 * feed's box as cornu_trigger_event): held here and reported once through the page's task starter.
 */
public final class TriggerEventHelper {
    private static String triggerEvent;

    private TriggerEventHelper() {
    }

    public static void setTriggerEvent(String event) {
        triggerEvent = event;
    }

    public static void reportTriggerEvent(HttpClient taskStarter) {
        if (taskStarter == null || TextUtils.isEmpty(triggerEvent)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("triggerEvent", triggerEvent);
        triggerEvent = null;
        taskStarter.request("https://api.example/ralnotix/trigger/report", params, null);
    }
}
