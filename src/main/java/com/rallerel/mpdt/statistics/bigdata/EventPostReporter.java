/*
 * Posts page-view events. sendEvent ignores a null PvEventParams; otherwise it builds request
 * params from it, adds a fixed bid and posts them to the domestic or international log endpoint.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.PvEventParams;

import common.DeviceInfo;
import report6.EventReporter;

public class EventPostReporter extends EventReporter {

    public EventPostReporter(Context context) {
        super(context);
    }

    @Override
    public String getReportUrl() {
        String url;
        if (!DeviceInfo.isInternational()) {
            url = "https://log-cn.example/netConfig.do";
        } else {
            url = "https://log-intl.example/netConfig.do";
        }
        return url;
    }

    public static final EventPostReporter create(Context context) {
        return new EventPostReporter(context);
    }

    public void sendEvent(PvEventParams params) {
        if (params == null) {
            return;
        }
        RequestParams postParams = params.buildParams();
        postParams.put("bid", "55.1.8");
        netConfig.post(getReportUrl(), postParams);
    }
}
