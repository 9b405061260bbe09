/*
 * Sends player reports other than the big-data heartbeats: VIP audit events, recommendation events
 * and error statistics. init must run first, since it builds the VIP and recommendation reporters
 * that most methods use; of those methods, only setPlayType checks for a missing reporter. Several
 * public methods are thin aliases that share one implementation, for the empty play URL, audit,
 * error and watch reports.
 */
package com.rallerel.oversea.play.report.reporter;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import model.EventInfo;
import reportdata.RecommendReportData;

import app.report6.StatisticsReporter;

import app.player.ContextComponent;

import app.util7.DeviceInfo;
import app.util7.StringUtils2;

import app.vip.report.VipPlayReporter;

public class OtherReporter extends ContextComponent {


    public VipPlayReporter vipPlayReporter;
    public RecommendEvent recommendEvent;

    /**
     * Calls super.init first, then builds the two reporters.
     */
    @Override
    public void init() {
        super.init();
        vipPlayReporter = VipPlayReporter.create(context);
        recommendEvent = RecommendEvent.getInstance(context);
    }

    /**
     * Sends an audit with action "exchange"; nothing is sent unless isLogin is true.
     */
    public void reportExchange(boolean isLogin, String seriesId, String videoId, String clType, String fpa, String ctl, int ctin,
                               String myOid) {
        sendAuditReport(isLogin, "exchange", seriesId, videoId, clType, fpa, ctl, ctin, myOid);
    }

    public void reportEmptyUrl(String plid, String vid) {
        reportEmptyPlayUrl(plid, vid);
    }

    /**
     * position is sent as its decimal string, e.g. 3 becomes "3".
     */
    public void reportRecommendShow(EventInfo eventInfo, String videoId, int position, String pt, int ctin) {
        recommendEvent.reportShow(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, eventInfo.moduleType, ctin, videoId,
                Integer.toString(position), pt, eventInfo.extraData);
    }

    public void reportRecommendClick(EventInfo eventInfo, String videoId, int position, String pt, int ctin) {
        recommendEvent.reportClick(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, eventInfo.moduleType, ctin, videoId,
                Integer.toString(position), pt, eventInfo.extraData);
    }

    /**
     * False for text that StringUtils2 counts as empty and for exactly "0"; e.g. "00" passes.
     */
    public boolean isValidValue(String value) {
        return !StringUtils2.isEmptyText(value) && !value.equals("0");
    }

    public void reportRecommendExpose(EventInfo eventInfo, String videoId, int position, String pt) {
        recommendEvent.reportExpose(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, videoId, Integer.toString(position), pt,
                eventInfo.extraData);
    }

    public void reportRecommendSkip(EventInfo eventInfo, String videoId, int position, String pt) {
        recommendEvent.reportSkip(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, videoId, Integer.toString(position), pt,
                eventInfo.extraData);
    }

    public void reportRecommendDrop(EventInfo eventInfo, String videoId, int position, String pt) {
        recommendEvent.reportDrop(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, videoId, Integer.toString(position), pt,
                eventInfo.extraData);
    }

    /**
     * Builds an error with a fixed code and message, puts plid under videoId and vid under
     * videoInfo, and reports it at once.
     */
    public final void reportEmptyPlayUrl(String plid, String vid) {
        final ImgoErrorStatisticsData.ErrorDataBuilder builder = new ImgoErrorStatisticsData.ErrorDataBuilder();
        builder.setErrorCode("02.300001").setErrorMessage("Empty request play URL")
                .putString("videoId", plid).putString("videoInfo", vid);
        StatisticsReporter.getInstance().reportError(builder.build());
    }

    public void reportErrorIfAllowed(boolean shouldReport, ImgoErrorStatisticsData statisticsData) {
        if (shouldReport) {
            StatisticsReporter.getInstance().reportError(statisticsData);
        }
    }

    public void retryLastOne(boolean shouldReport, ImgoErrorStatisticsData statisticsData) {
        onErrorRetryLastOneImpl(shouldReport, statisticsData);
    }

    public void reportEmptyUrlFallback(String plid, String vid) {
        reportEmptyPlayUrl(plid, vid);
    }

    /**
     * Only code 30001 sends a report: it first sets the static clocation to "1080", then sends a
     * "show" audit, subject to the same login check.
     */
    public void reportShowIfCode(int code, boolean isLogin, String seriesId, String videoId, String clType,
                                 String fpa, String ctl, int ctin, String myOid) {
        if (code == 30001) {
            VipPlayReporter.setClocation("1080");
            sendAuditReport(isLogin, "show", seriesId, videoId, clType, fpa, ctl, ctin, myOid);
        }
    }

    /**
     * The audit carries fixed empty strings and "0" for fields this class does not fill, and ctin
     * as a string.
     */
    public final void sendAuditReport(boolean isLogin, String action, String seriesId, String videoId,
                                      String clType, String fpa, String ctl, int ctin, String myOid) {
        if (isLogin) {
            vipPlayReporter.reportAudit(AppConstants.isFlagH, DeviceInfo.getAppVersion(), DeviceInfo.getDeviceId(), seriesId,
                    videoId, "", clType, fpa, "", ctl, "", action, "0", Integer.toString(ctin), myOid);
        }
    }

    /**
     * Returns quietly when init has not yet built the VIP reporter.
     */
    public void setPlayType(String playType) {
        if (vipPlayReporter == null) return;
        vipPlayReporter.setPlayType(playType);
    }

    public void reportRecommend(RecommendReportData data) {
        recommendEvent.reportRecommend(data.ver, data.reqId, data.rcData, data.rcType, data.clickedId);
    }

    /**
     * Does nothing for a null eventInfo; reportWatchEventAlt sends the same report.
     */
    public void reportWatchEvent(EventInfo eventInfo) {
        if (eventInfo == null) return;
        recommendEvent.reportWatch(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, eventInfo.moduleType, eventInfo.itemId,
                eventInfo.itemType, eventInfo.itemIndex, eventInfo.itemName, eventInfo.extraData);
    }

    public void reportWatchEventAlt(EventInfo eventInfo) {
        if (eventInfo == null) return;
        recommendEvent.reportWatch(eventInfo.requestId, eventInfo.pageName, eventInfo.moduleId, eventInfo.moduleType, eventInfo.itemId,
                eventInfo.itemType, eventInfo.itemIndex, eventInfo.itemName, eventInfo.extraData);
    }

    /**
     * Behaves the same as reportErrorIfAllowed: reports only when shouldReport is true.
     */
    @WithTryCatchRuntime
    public void onErrorRetryLastOneImpl(boolean shouldReport, ImgoErrorStatisticsData statisticsData) {
        if (shouldReport) {
            StatisticsReporter.getInstance().reportError(statisticsData);
        }
    }
}
