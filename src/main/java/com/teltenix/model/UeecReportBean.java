package com.teltenix.model;

/**
 * One playback-quality report that an ad may send once: its code and ad type, and whether it has
 * been sent (adreport.UeecReportHelper.findUnreportedBean marks it).
 */
public class UeecReportBean {
    private final int code;
    private final String type;
    private boolean hasReport;

    public UeecReportBean(int code, String type) {
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public boolean isHasReport() {
        return hasReport;
    }

    public void setHasReport(boolean hasReport) {
        this.hasReport = hasReport;
    }
}
