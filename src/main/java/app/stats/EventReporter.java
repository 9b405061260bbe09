/*
 * Builds and sends player and ad events. Six report methods start from createCommonParams, add an
 * "act" code and the event fields, then hand the result to send with getReportUrl.
 * reportPlayFailure instead takes params the caller has already built. Each call creates its own
 * RequestParams, so an instance holds no per-event state, and netConfig is inherited from
 * report6.EventReporter.
 */
package app.stats;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import app.util7.DeviceInfo;

public class EventReporter extends report6.EventReporter {
    public EventReporter(Context context) {
        super(context);
    }

    public static EventReporter create(Context context) {
        return new EventReporter(context);
    }

    @Override
    public String getReportUrl() {
        return DeviceInfo.useHwHost() ? "https://hw-mobile.v1.cyvenor.com/netConfig.do" : "https://hd-mobile-v1.log.cyvenor.com/netConfig.do";
    }

    /**
     * The base fields come from EventClickData, and the fixed bid is added on top of them for
     * every event built here.
     */
    public RequestParams createCommonParams() {
        RequestParams params = new EventClickData().createRequestParams();
        params.put("bid", "55.1.22");
        return params;
    }

    public void reportAdEnd(String vid) {
        RequestParams params = createCommonParams();
        params.put("act", "ae");
        params.put("vid", vid);
        send(getReportUrl(), params);
    }

    public void reportAdStart(String vid) {
        RequestParams params = createCommonParams();
        params.put("act", "as");
        params.put("vid", vid);
        send(getReportUrl(), params);
    }

    /**
     * Unlike reportDefinitionSwitch, which sends "ds", this sends act "df" with a fixed et of "05"
     * plus the sc and dsc strings.
     */
    public void reportDefinitionChange(int vid, int def, String sc, String dsc) {
        RequestParams params = createCommonParams();
        params.put("act", "df");
        params.put("vid", vid);
        params.put("def", def);
        params.put("et", "05");
        params.put("sc", sc);
        params.put("dsc", dsc);

        send(getReportUrl(), params);
    }

    public void reportDefinitionSwitch(int vid, int def) {
        RequestParams params = createCommonParams();
        params.put("act", "ds");
        params.put("vid", vid);
        params.put("def", def);
        send(getReportUrl(), params);
    }

    /**
     * Adds neither the common params nor the bid; the caller's params object is changed in place
     * by the act put and must already hold the event fields.
     */
    public void reportPlayFailure(RequestParams params) {
        params.put("act", "pf");
        send(getReportUrl(), params);
    }

    /**
     * Sends the same act "pf" as reportPlayFailure, but builds the common params itself from the
     * given fields.
     */
    public void reportPlayFailureDetail(String vid, int pt, String et, String sc, String dsc) {
        RequestParams params = createCommonParams();
        params.put("act", "pf");
        params.put("vid", vid);
        params.put("pt", pt);
        params.put("et", et);
        params.put("sc", sc);
        params.put("dsc", dsc);
        send(getReportUrl(), params);
    }

    public void reportPageView(String vid) {
        RequestParams params = createCommonParams();
        params.put("act", "pv");
        params.put("vid", vid);
        send(getReportUrl(), params);
    }

    public void reportVideoView(String vid) {
        RequestParams params = createCommonParams();
        params.put("act", "vv");
        params.put("vid", vid);
        send(getReportUrl(), params);
    }

    /**
     * It is final, so every report goes through netConfig.post and subclasses cannot reroute
     * it.
     */
    public final void send(String url, RequestParams params) {
        netConfig.post(url, params);
    }
}
