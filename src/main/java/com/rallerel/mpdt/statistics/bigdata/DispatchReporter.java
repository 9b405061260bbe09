/*
 * Posts statistics params, either form-encoded or as a JSON map, to a report URL that a caller-set
 * customUrl can override, optionally copying each send to the default endpoint. Both send paths
 * reset the session start, end and duration timers right after handing the data to netConfig.
 * report and reportJson are shortcuts into reportWithOptions, which adds svid and bid before
 * choosing the path.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallerel.imgo.net.RequestParams;
import report6.EventReporter;
import app.util7.DeviceInfo;
import channel.AppSession;

import java.util.Map;

/**
 * 统计数据上报服务
 */
public class DispatchReporter extends EventReporter {

    public String customUrl;
    public boolean sendToBackup = false;

    public DispatchReporter(Context context) {
        super(context);
        this.context = context;
    }

    public static DispatchReporter create(Context context) {
        return new DispatchReporter(context);
    }

    private String getDispatchUrl() {
        return DeviceInfo.isHwDevice() ? "https://log-b.example/netConfig.do" : "https://log-a.example/netConfig.do";
    }

    @Override
    public String getReportUrl() {
        // A non-empty customUrl replaces the device-dependent default endpoint for every send from
        // this instance.
        if (!TextUtils.isEmpty(customUrl)) {
            return customUrl;
        }
        return getDispatchUrl();
    }

    public void sendParams(RequestParams params) {
        netConfig.post(getReportUrl(), params);
        // The backup copy is sent only when a custom URL is set and sendToBackup is true. Without
        // a custom URL, the primary post already goes to the default endpoint.
        if (!TextUtils.isEmpty(customUrl) && sendToBackup) {
            netConfig.post(getDispatchUrl(), params);
        }
        // 上报后重置session中的计时数据
        AppSession.getInstance().startTime = 0;
        AppSession.getInstance().endTime = 0;
        AppSession.getInstance().duration = 0;
    }

    public final void sendJson(RequestParams params) {
        Map<String, String> mapPar = params.getParamsMap();
        Gson gson = new Gson();
        // The params map is serialized as a flat JSON object of string keys and values.
        String js = gson.toJson(mapPar, Map.class);
        netConfig.postJson(getReportUrl(), js, null);
        if (!TextUtils.isEmpty(customUrl) && sendToBackup) {
            netConfig.postJson(getDispatchUrl(), js, null);
        }
        // 上报后重置session中的计时数据
        AppSession.getInstance().startTime = 0;
        AppSession.getInstance().endTime = 0;
        AppSession.getInstance().duration = 0;
    }

    /**
     * Posts form data with bid appended, while reportJson posts JSON without bid. svid is added in
     * both cases when the session has one.
     */
    public void report(RequestParams params) {
        reportWithOptions(params, true, false);
    }

    public void reportWithOptions(RequestParams params, boolean appendBid, boolean jsonPost) {
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            params.put("svid", svid);
        }
        if (appendBid) {
            params.put("bid", "55.1.25");
        }
        if (jsonPost) {
            sendJson(params);
        } else {
            sendParams(params);
        }
    }

    public void reportJson(RequestParams params) {
        reportWithOptions(params, false, true);
    }

    public void setCustomUrl(String reportUrl) {
        this.customUrl = reportUrl;
    }
}
