/*
 * Adds a time and a validity flag to a ReportUrl built from value. The constructor marks each new
 * instance valid, and setValid can clear the flag later.
 */
package com.teltenix.net.bean;

/**
 * 监测跳过按钮展示时间
 */
public class SkipTrackingBean extends ReportUrl {
    private int time;
    private boolean valid;

    public SkipTrackingBean(int time, String value) {
        super(value);
        this.time = time;
        valid = true;
    }

    public int getTime() {
        return time;
    }

    public boolean isValid() {
        return valid;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
