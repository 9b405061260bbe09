/*
 * Sends playback statistics held in NewReportData to one dispatcher endpoint through the shared
 * StatisticsReporter. Each report method stamps the log type, a fixed bid and the session svid
 * from AppSession before sending. Buffer and heartbeat reports are posted as request params. Aplay
 * reports are serialized to JSON, queued as text, and also passed to the data-verify and watch
 * reporters. A heartbeat also zeroes the AppSession play timing fields after it is posted.
 */
package com.mirevio.caltebex.player.report;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.WatchReporter;
import com.rallerel.mpdt.statistics.dataverify.CommonDataVerifyReporter;

import app.report6.StatisticsReporter;
import channel.AppSession;

/**
 * 播放统计——上报
 */
public class PlayerStatsReporter {

    public static final String LOGTYPE_APLAY = "aplay";
    public static final String LOGTYPE_HEARTBEAT = "hb";
    public static final String LOGTYPE_BUFFER = "buffer";

    public final Context context;

    public static PlayerStatsReporter create(Context context) {
        return new PlayerStatsReporter(context);
    }

    public final StatisticsReporter reporter;

    /**
     * Keeps only an application-level context, so the reporter does not hold an Activity alive; a
     * passed Application is stored as is.
     */
    public PlayerStatsReporter(Context c) {
        if (c instanceof Application) {
            this.context = c;
        } else {
            this.context = c.getApplicationContext();
        }
        reporter = StatisticsReporter.getInstance();
    }

    public String getDispatcherUrl() {
        return "https://dispatcher.example/dispatcher.do";
    }

    public void sendReport(NewReportData report) {
        if (report == null) return;
        RequestParams requestParams = report.createRequestParams();
        reporter.post(getDispatcherUrl(), requestParams);
    }

    public void reportBuffer(NewReportData report) {
        String svid = AppSession.getInstance().getSvid();
        // Sets svid only when the session has one, so a value already on the report survives an
        // empty session svid.
        if(!TextUtils.isEmpty(svid)) {
            report.setSvid(svid);
        }
        report.setLogtype(LOGTYPE_BUFFER);
        report.setBid("55.1.25");
        reporter.post(getDispatcherUrl(), report.createRequestParams());
    }

    public void reportHeartbeat(NewReportData report) {
        if (report == null) {
            return;
        }

        report.setLogtype(LOGTYPE_HEARTBEAT);
        report.setBid("55.1.25");
        report.setSvid(AppSession.getInstance().getSvid());
        reporter.post(getDispatcherUrl(), report.createRequestParams());

        //重置播放会话
        AppSession.getInstance().startTime = 0L;
        AppSession.getInstance().endTime = 0L;
        AppSession.getInstance().duration = 0L;
    }

    public void reportAplay(NewReportData report) {
        if (report == null) {
            return;
        }

        report.setLogtype(LOGTYPE_APLAY);
        report.setBid("55.1.1.0");
        report.setSvid(AppSession.getInstance().getSvid());
        String data = "";
        try {
            // HTML escaping is off so characters such as <, >, & and = stay literal in the JSON;
            // if serialization throws, the trace is printed and data stays empty but is still
            // queued below.
            data = (new GsonBuilder()).disableHtmlEscaping().create().toJson(report);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        CommonDataVerifyReporter.getInstance().reportVvEvent(report.createMapParams());
        reporter.sendTextOnQueue(getDispatcherUrl(), data, true);
        WatchReporter.postWatchEvent(report.vid, report.plid, report.bdid);
    }
}
