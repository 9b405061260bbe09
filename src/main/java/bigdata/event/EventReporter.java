package bigdata.event;

import android.content.Context;

import com.cyvenor.data.aphone.callback.ReportCallback;
import com.cyvenor.data.aphone.core.bean.EventOnOffBean;
import com.cyvenor.data.aphone.core.constants.EventContants;

import java.util.Map;

import app.config9.Options2;

/**
 * Sends the events of the big-data SDK. Each event is checked against the event switches of the
 * config (a null config means the built-in one) and goes to the URL the config names for it.
 */
public interface EventReporter {

    void init(Context context);

    /**
     * An event named by its act ("event_splay" ...).
     */
    void onEvent3(String act, EventOnOffBean config, Map<String, String> params, Options2 options, ReportCallback callback);

    void onEvent2(EventContants.EventType eventType, EventOnOffBean config, Map<String, String> params, Options2 options, ReportCallback callback);

    /**
     * An event a web page described as JSON.
     */
    void onWebViewEvent(EventOnOffBean config, String jsonParameters, Options2 options, ReportCallback callback);
}
