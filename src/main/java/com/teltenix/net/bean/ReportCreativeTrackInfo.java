/*
 * Collects timing and descriptive data for one creative-tracking report. markStart and markEnd
 * stamp startTime and endTime from SystemClock.elapsedRealtime, a monotonic millisecond clock
 * since boot. getDuration is therefore only meaningful after both have been called, in that order.
 * The remaining fields are plain public values with no logic, and toString prints them for
 * logging.
 */
package com.teltenix.net.bean;

import android.os.SystemClock;

/**
 * 上报创意追踪用到的数据
 */

public class ReportCreativeTrackInfo {

    /**
     * The markEnd() method does not change this flag; it only sets endTime. toString prints this
     * flag under the label hasReport.
     */
    public boolean markEnd;

    public long endTime;
    // 渲染用时
    public long renderDuration;
    public long startTime;

    // 请求用时
    public long reqDuration;
    // 广告类型
    public String adType;
    // 广告加载状态
    public String adStatus;


    /**
     * These are distinct from renderDuration and reqDuration. They have accessors but are not
     * printed by toString.
     */
    public long renderTime;
    public long requestTime;
    public String recUrl, recType, pageStatus;
    public boolean hasReportTrace;

    public void markEnd() {
        this.endTime = SystemClock.elapsedRealtime();
    }
    public long getEndTime() {
        return endTime;
    }

    public long getRenderTime() {
        return renderTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Before markEnd runs, endTime is 0, so the result is negative once markStart has run. For
     * example, start 5000 and end 5350 give 350 ms.
     */
    public long getDuration() {
        return getEndTime() - getStartTime();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setRenderTime(long renderTime) {
        this.renderTime = renderTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void markStart() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        return "ReportCreativeTrackInfo{" +
                "hasReport=" + markEnd +
                ", reqDaration=" + reqDuration +
                ", renderDuration=" + renderDuration +
                ", adType='" + adType + '\'' +
                ", adStatus='" + adStatus + '\'' +
                ", recUrl='" + recUrl + '\'' +
                ", recType='" + recType + '\'' +
                ", pageStatus='" + pageStatus + '\'' +
                ", hasReportTrace=" + hasReportTrace +
                '}';
    }
}
