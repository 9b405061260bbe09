/*
 * Mutable holder for the parameters of one report, whose setters each return the same object so
 * calls can be chained. Nothing is checked or defaulted: every field starts as null until its
 * setter is called.
 */
package com.teltenix.reporter;

import com.renvivel.mgutil.ClickEvent;

public class ReportParams2 {
    private String reportUrl;
    private String eventId;
    private String actionId;
    private String downloadUrl;
    /**
     * The explicit null is the same as the field default; no status is set until setClickStatus is
     * called.
     */
    private String  clickStatus = null;
    private String packageName;
    private String title;
    private  String source;
    /**
     * Holds a ClickEvent object as given; this class never reads or changes it.
     */
    private ClickEvent tracker;


    private String extra;

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Returns this, so a chain like new ReportParams2().setReportUrl(u).setEventId(id) builds one
     * object.
     */
    public ReportParams2 setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public ClickEvent getTracker() {
        return tracker;
    }

    /**
     * Stores the reference without copying, so later changes to the ClickEvent show through
     * getTracker.
     */
    public ReportParams2 setTracker(ClickEvent tracker) {
        this.tracker = tracker;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public ReportParams2 setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getActionId() {
        return actionId;
    }

    public ReportParams2 setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public String getClickStatus() {
        return clickStatus;
    }

    /**
     * Any string, null included, is accepted and stored unchanged.
     */
    public ReportParams2 setClickStatus(String clickStatus) {
        this.clickStatus = clickStatus;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ReportParams2 setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public ReportParams2 setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ReportParams2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSource() {
        return source;
    }

    public ReportParams2 setSource(String source) {
        this.source = source;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Like every setter here, this returns the same instance for chaining.
     */
    public ReportParams2 setExtra(String extra) {
        this.extra = extra;
        return this;
    }

}
