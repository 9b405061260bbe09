/*
 * Posts search click, list and tag-select events to one log endpoint through the inherited
 * netConfig, using a process-wide instance that is created lazily. Each report builds fresh params
 * from EventClickData, adds act, client and the other fixed fields, then adds any caller data, and
 * posts to the /lrpt path.
 */
package searchlog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import java.util.HashMap;
import java.util.Map;

import app.core.AppContext;
import report6.EventReporter;

public final class ClickLogger extends EventReporter {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile ClickLogger instance;

    public ClickLogger(Context context) {
        super(context);
    }

    @NonNull
    public static ClickLogger getInstance() {
        if (instance == null) {
            synchronized (ClickLogger.class) {
                if (instance == null) {
                    // Bound to whatever context AppContext returns on the first call; every later
                    // call reuses this instance.
                    instance = new ClickLogger(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @NonNull
    private RequestParams createEventParams() {
        RequestParams requestParams = new EventClickData().createRequestParams();
        return requestParams;
    }

    public void reportClick(HashMap<String, String> data) {
        RequestParams requestParams = createEventParams();
        requestParams.put("act", "data-click");
        requestParams.put("client", "mobile");
        requestParams.put("s_version", "v2");
        // Caller entries are added after the fixed fields; a null map throws here.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }
        String host = "https://log.search.example";
        netConfig.post(host + "/lrpt", requestParams);
    }

    public void reportList(HashMap<String, String> data) {
        RequestParams requestParams = createEventParams();
        requestParams.put("act", "list");
        requestParams.put("client", "mobile");
        requestParams.put("s_version", "v2");
        // List events always carry an empty s_channel.
        requestParams.put("s_channel", "");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }
        String host = "https://log.search.example";
        netConfig.post(host + "/lrpt", requestParams);
    }

    public void reportTagSelect(String channelId, String tagId, String tagIndex) {
        RequestParams requestParams = createEventParams();
        requestParams.put("act", "tag-select");
        requestParams.put("client", "mobile");
        requestParams.put("channelId", channelId);
        // A null tagId is sent as an empty string, while channelId and tagIndex are passed as
        // given.
        requestParams.put("tagId", tagId == null ? "" : tagId);
        requestParams.put("tagIdx", tagIndex);
        String host = "https://log.search.example";
        netConfig.post(host + "/lrpt", requestParams);
    }
}
