/*
 * Sends a series play report. sendData updates the shared static page fields in
 * CommonReportParams, builds request parameters, adds its own fields and posts them to the host
 * chosen by getReportUrl.
 */
package com.rallerel.oversea.ralnotix.feed.report;

import android.content.Context;

import channel.AppSession;
import com.rallerel.imgo.net.RequestParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.DeviceInfo;
import report6.EventReporter;
import aspect.ralnotix.CommonReportParams;

public class RalnotixSeriesPlayEvent extends EventReporter {
    public RalnotixSeriesPlayEvent(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getReportUrl() {
        // The host is chosen by DeviceInfo.useSecondaryHost() on each call, so it can change
        // between reports.
        return DeviceInfo.useSecondaryHost() ? "https://report-secondary.example/netConfig.do"
                : "https://report-primary.example/netConfig.do";
    }

    public static RalnotixSeriesPlayEvent create(Context context){
        RalnotixSeriesPlayEvent event = new RalnotixSeriesPlayEvent(context);
        return event;
    }

    @WithTryCatchRuntime
    public void sendData(String cpn, String fpn, String cpa, String ap, String lob, String suuid) throws Throwable {
        // fcpa captures the previous call's campaign id before cpa overwrites it. On the first
        // call it is sent blank: index 0 gives "", then index becomes 1, and the next call sends
        // this call's cpa.
        String fcpa = CommonReportParams.campaignId;
        CommonReportParams.tempText = fcpa;
        if (CommonReportParams.index == 0) {
            fcpa = "";
        }
        CommonReportParams.currentPageName = cpn;
        CommonReportParams.fromPageName = fpn;
        CommonReportParams.campaignId = cpa;
        CommonReportParams.apType = ap;

        CommonReportParams params = new CommonReportParams();
        RequestParams rParam = params.buildParams();

        // Incremented after the params are built, so buildParams still sees the pre-call index.
        CommonReportParams.index++;
        rParam.put("fcpa", fcpa);
        rParam.put("bid", "55.5.2");
        rParam.put("lob", lob);
        rParam.put("suuid", suuid);
        netConfig.post(getReportUrl(), rParam);

        // Runs only after the post call returns, copying the session's playId into clipId.
        AppSession.getInstance().clipId = AppSession.getInstance().playId;
    }

}
