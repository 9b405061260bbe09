/*
 * Outcome of one TimingMonitor run: duration in milliseconds, endType 1 for finish or 0 for
 * cancel, and the URL host-plus-path key, or null when none was recorded.
 */
package com.cyvenor.apm.timing;

import com.cyvenor.apm.monitor.Result;

/**
 * 耗时监控结果
 */
public class TimingResult implements Result {
    private int durationMs;
    private int endType;
    private String pageKey;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public int getDuration() {
        return durationMs;
    }

    public void setDuration(int durationMs) {
        this.durationMs = durationMs;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

}
