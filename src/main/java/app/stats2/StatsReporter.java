/*
 * Sends channel result records as JSON through a lazily created, process-wide reporter. reportPmm
 * and reportLivePmm build their requests the same way and differ only in the event name given to
 * EventClickData. Each one flattens that event's request params into top-level string fields, adds
 * a nested "value" object from buildEventJson, and posts the result with the inherited netConfig
 * to the URL chosen at that moment, with no callback.
 */
package app.stats2;

import android.content.Context;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.ChannelData;
import com.rallerel.mpdt.data.EventClickData;

import app.util7.DeviceInfo;
import report6.EventReporter;

import java.util.Map;

public class StatsReporter extends EventReporter {
    /**
     * Volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    public static volatile StatsReporter instance;

    public StatsReporter(Context context) {
        super(context);
    }

    public static StatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    // Storing the application context keeps no Activity alive. The first caller's
                    // context wins, and later context arguments are ignored.
                    instance = new StatsReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public String getReportUrl() {
        // The host is picked on every call, so a change in DeviceInfo.useSecondaryHost applies to
        // the next report.
        if (!DeviceInfo.useSecondaryHost()) {
            return "https://hd-mobile-v1.log.example/netConfig.do";
        }
        return "https://hw-mobile.v1.example/netConfig.do";
    }

    /**
     * Copies eight ChannelData fields into a flat object under the same key names. The reporters
     * nest it under "value".
     */
    public final JsonObject buildEventJson(ChannelData data) {
        JsonObject value = new JsonObject();
        value.addProperty("httpcode", data.httpcode);
        value.addProperty("servicecode", data.servicecode);
        value.addProperty("resultcode", data.resultcode);
        value.addProperty("msg", data.msg);
        value.addProperty("isTry", data.isTry);
        value.addProperty("domain", data.domain);
        value.addProperty("vclassId", data.vclassId);
        value.addProperty("isBackup", data.isBackup);
        return value;
    }

    public void reportLivePmm(ChannelData data) {
        if (data == null) {
            return;
        }
        EventClickData clickData = new EventClickData("livepmm", "", "");
        RequestParams params = clickData.createRequestParams();
        // Adding "bid" here, before the copy loop, makes it one of the top-level string fields.
        params.put("bid", "2.15.15");

        JsonObject req = new JsonObject();
        // Each param becomes a string property. "value" is added afterwards, so a param with that
        // key would be replaced by the nested object.
        for (Map.Entry<String, String> entry : params.getParamsMap().entrySet()) {
            req.addProperty(entry.getKey(), entry.getValue());
        }
        req.add("value", buildEventJson(data));

        netConfig.postJson(getReportUrl(), req.toString(), null);
    }

    public void reportPmm(ChannelData data) {
        if (data == null) {
            return;
        }

        EventClickData clickData = new EventClickData("pmm", "", "");
        RequestParams params = clickData.createRequestParams();
        params.put("bid", "2.15.15");

        JsonObject req = new JsonObject();
        for (Map.Entry<String, String> entry : params.getParamsMap().entrySet()) {
            req.addProperty(entry.getKey(), entry.getValue());
        }
        req.add("value", buildEventJson(data));

        netConfig.postJson(getReportUrl(), req.toString(), null);
    }
}
