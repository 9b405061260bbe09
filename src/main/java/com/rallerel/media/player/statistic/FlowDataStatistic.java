package com.rallerel.media.player.statistic;

/**
 * Bytes the kernel downloaded during playback, counted in intervals for the flow reports. The
 * kernel reads its whole source while preparing, so playback itself downloads nothing.
 */
public class FlowDataStatistic {

    private long mTotalBytes;
    private long mReportedBytes;

    /**
     * Bytes downloaded since the last call.
     */
    public synchronized long getDynamicIntervalBytes() {
        long interval = mTotalBytes - mReportedBytes;
        mReportedBytes = mTotalBytes;
        return interval;
    }
}
