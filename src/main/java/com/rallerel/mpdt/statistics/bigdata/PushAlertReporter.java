/*
 * Posts push-alert events. Non-null EventPushAlertData has its request params tagged with a fixed
 * bid and posted to the domestic or international log endpoint chosen on each call; null data is
 * ignored.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventPushAlertData;

import common.DeviceInfo;
import report6.EventReporter;

public class PushAlertReporter extends EventReporter {

    public PushAlertReporter(Context context) {
        super(context);
    }

    public static final PushAlertReporter create(Context context) {
        return new PushAlertReporter(context);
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

    public void sendPushAlert(EventPushAlertData data) {
        if (data == null) {
            return;
        }

        RequestParams postParams = data.createRequestParams();
        // This is the same bid value that EventPostReporter uses for page-view events.
        postParams.put("bid", "55.1.8");
        netConfig.post(getReportUrl(), postParams);
    }
}
