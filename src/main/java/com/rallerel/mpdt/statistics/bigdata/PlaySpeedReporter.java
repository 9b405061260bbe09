/*
 * Posts a PlaySpeedData's request params to one fixed endpoint, whatever DeviceInfo reports; null
 * data is dropped without sending.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.PlaySpeedData;

import report6.EventReporter;

public class PlaySpeedReporter extends EventReporter {
    public PlaySpeedReporter(Context context) {
        super(context);
        this.context = context;
    }
    public static PlaySpeedReporter create(Context context) {
        return new PlaySpeedReporter(context);
    }

    @Override
    public String getReportUrl() {
        return "https://log-intl.example/netConfig.do";
    }

    public void sendPlaySpeed(PlaySpeedData data) {
        if (data != null) {
            netConfig.post(getReportUrl(), data.getRequestParams());
        }
    }
}
