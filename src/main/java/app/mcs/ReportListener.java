/*
 * Declares the reporting operations an implementation provides. sendRequest takes a URL, an event
 * type, a JSON body and a ResultCallback. The report methods each take a JSON payload, some
 * together with a URL list, a key, a tag, a code or progress counts.
 */
package app.mcs;

import android.content.Context;

import java.util.List;

import callback.ResultCallback;
import org.json.JSONObject;

public interface ReportListener {

    void sendRequest(Context context, String url, String eventType, JSONObject requestJson, ResultCallback resultCallback);

    /**
     * Deprecated members are still abstract, so every implementation must define them and callers
     * get deprecation warnings.
     */
    @Deprecated
    void reportLegacyBatch(List<String> urls, JSONObject data);

    void reportClick(JSONObject data);

    @Deprecated
    void reportCode(int code, JSONObject data);

    void reportDownload(JSONObject data);

    void reportEnd(JSONObject data);

    void reportExposure(JSONObject data);

    @Deprecated
    void reportLegacyEvent(JSONObject data);

    @Deprecated
    void reportLegacyList(List<String> urls, JSONObject data);

    @Deprecated
    void reportLegacyWithKey(String key, JSONObject data);

    void reportList(List<String> urls, JSONObject data);


    void reportPending(List<String> urls, JSONObject data);

    void reportPlay(JSONObject data);

    void reportProgress(List<Integer> points, int current, int total, int start, int end, JSONObject data);

    void reportQuit(JSONObject data);

    void reportRetry(JSONObject data);

    void reportStart(JSONObject data);

    void reportTime(JSONObject data);

    void reportUrls(List<String> urls, JSONObject data);

    @Deprecated
    void reportUrlsLegacy(List<String> urls, JSONObject data);

    void reportWithTag(String tag, JSONObject data);

    void reportError(JSONObject data);
}
