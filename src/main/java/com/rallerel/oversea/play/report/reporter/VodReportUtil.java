/*
 * Keeps process-wide static timestamps for a deep-link video launch and logs the cost between
 * stages. Calls are expected in the order setCreateTime, setResumeTime, setFirstFrameTime,
 * setVideoFirstFrameTime. Each later stage only computes a cost when the earlier timestamp is
 * non-zero, then clears it, so each pending start logs at most once. resetState clears the times
 * and the deep-link flag but leaves pendingCount, which only setPendingCount and reportCreateCost
 * change.
 */
package com.rallerel.oversea.play.report.reporter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.Logger2;

public class VodReportUtil {

    public static long createTime;

    public static long resumeTime;

    public static long firstFrameTime;

    public static long videoFirstFrameTime;

    public static int pendingCount;

    public static boolean isDeeplinkVV;

    public static void resetState() {
        createTime = 0;
        resumeTime = 0;
        firstFrameTime = 0;
        videoFirstFrameTime = 0;
        isDeeplinkVV = false;
        Logger2.error("VOD_DEEP_LINK", "release");
    }

    public static void setPendingCount(int count) {
        pendingCount = count;
    }

    public static void setCreateTime(long time) {
        createTime = time;
        Logger2.error("VOD_DEEP_LINK", "CREATE : " + time);
    }

    public static void setDeeplinkVV(boolean deeplinkVV) {
        isDeeplinkVV = deeplinkVV;
    }

    @WithTryCatchRuntime
    public static void reportCreateCost() {
        pendingCount = 0;
    }

    @WithTryCatchRuntime
    public static void setResumeTime(long time) {
        resumeTime = time;
        Logger2.error("VOD_DEEP_LINK", "RESUME : " + time);
    }

    @WithTryCatchRuntime
    public static void setFirstFrameTime(long time, boolean hasDPTime, boolean isMainAlive) {
        firstFrameTime = time;
        // Costs are measured from createTime. For example, create 1000, resume 1300 and first
        // frame 2500 log costs of 1500 and 300. Without a resume time, nothing is logged and
        // createTime is kept.
        if (resumeTime > 0) {
            int cost = (int) (time - createTime);
            int resumeCost = (int) (resumeTime - createTime);
            createTime = 0;
            resumeTime = 0;
            Logger2.error("VOD_DEEP_LINK", "FIRSTFRAME : " + cost + " ,Resume : " + resumeCost);
        }
    }

    @WithTryCatchRuntime
    public static void setVideoFirstFrameTime(long time, String type) {
        videoFirstFrameTime = time;
        if (firstFrameTime > 0) {
            int cost = (int) (time - firstFrameTime);
            firstFrameTime = 0;
            Logger2.error("VOD_DEEP_LINK", "Video_FIRSTFRAME : " + cost);
            // The deep-link report runs only when isDeeplinkVV was set and a first-frame time was
            // pending.
            if (isDeeplinkVV) {
                reportDeeplinkVV(cost, type);
            }
        }
    }

    @WithTryCatchRuntime
    private static void reportDeeplinkVV(long cost, String type) {
    }
}
