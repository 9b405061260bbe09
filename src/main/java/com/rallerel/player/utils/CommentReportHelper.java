/*
 * Times how long the comment page and the comment detail page are shown, reports that time as stay
 * events, and reports comment clicks. Each mark method stores a wall-clock start in a static
 * field. The matching report sends the elapsed milliseconds with the video ids, report id and
 * signature, then resets the start to zero, so each mark gives at most one report. Click reports
 * carry the CPID last stored by setCpid.
 */
package com.rallerel.player.utils;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.StayTimeData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.bigdata.StayTimeReporter;
import com.cyvenor.reporter.ReportManager;

/**
 * 评论页面上报帮助类
 */
public class CommentReportHelper {

    private static final String TAG = "CommentReportHelper";

    /**
     * Zero means no visit is being timed. The mark methods set these fields and the report methods
     * clear them.
     */
    private static long commentPageStartTime = 0;
    private static long commentDetailStartTime = 0;
    /**
     * Null until setCpid is called. Each later click report carries the last value stored here.
     */
    private static String cpid;

    public static void markCommentPageStart() {
        commentPageStartTime = System.currentTimeMillis();
    }

    /**
     * 上报评论页面消费
     */
    public static void reportCommentPageStay(String vid, String cid) {
        // Returns without reporting if there was no mark, or if this mark was already reported.
        if (commentPageStartTime == 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Wall-clock milliseconds. For example, a mark at 10000 and a report at 25500 give a
        // duration of 15500.
        long duration = currentTime - commentPageStartTime;
        StayTimeData stayTimeData = new StayTimeData(cid, vid, ReportManager.getInstance().getReportId(),
                GlobalState.getInstance().signature, duration, "fcv=c_comment");
        StayTimeReporter.getInstance().sendStayTime(stayTimeData);
        // Cleared so that the same visit cannot be sent a second time.
        commentPageStartTime = 0;
        MLog.d("00", TAG, "评论页面stay事件上报，fcv=c_comment");
    }

    public static void markCommentDetailStart() {
        commentDetailStartTime = System.currentTimeMillis();
    }

    /**
     * 上报评论详情页面消费
     */
    public static void reportCommentDetailStay(String vid, String cid) {
        if (commentDetailStartTime == 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - commentDetailStartTime;
        // Builds the same fields as the comment page report; only the fcv tag differs.
        StayTimeData stayTimeData = new StayTimeData(cid, vid, ReportManager.getInstance().getReportId(),
                GlobalState.getInstance().signature, duration, "fcv=c_commentdetail");
        StayTimeReporter.getInstance().sendStayTime(stayTimeData);
        commentDetailStartTime = 0;
        MLog.d("00", TAG, "评论详情页面stay事件上报，fcv=c_commentdetail");
    }

    /**
     * 设置当前视频CPID，评论点击事件上报使用
     */
    public static void setCpid(String cpid) {
        CommentReportHelper.cpid = cpid;
    }

    public static void reportCommentClick(String eventId, String eventName) {

        // Every click uses the fixed category "comment". The CPID is still null if setCpid was
        // never called.
        EventClickData eventClick = new EventClickData("comment", eventId, eventName);
        eventClick.setCpid(cpid);
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(eventClick);
    }
}
