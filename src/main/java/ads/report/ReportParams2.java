/*
 * Holds the values that ReportUtils.fillReportParams writes into report url macros: status, time,
 * click status, deep link, track number and a click event. Most setters return this so calls can
 * be chained. The fields are public too, so code can set them without the setters. Channel,
 * position, landing type, click id and extra are stored here but are not read by fillReportParams.
 */
package ads.report;

import com.renvivel.mgutil.ClickEvent;

public class ReportParams2 {
    public  String status;

    public  String time;

    public  String clickStatus;

    /**
     * When this is null, fillReportParams writes DEFAULT_VALUE into [DPLINK], as it does for null
     * status, time and click status.
     */
    public  String dpLink = null;

    /**
     * Only used when non-null: it replaces the digits after every "tn=" in the url. When it is
     * null, the url keeps its own track number.
     */
    public  String trackNum;

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    public ReportParams2 setClickEvent(ClickEvent clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    /**
     * When this is null, fillReportParams writes -999 into the eight click coordinate macros and
     * leaves the view-size macros as they are.
     */
    public ClickEvent clickEvent;

    public String getClickStatus() {
        return clickStatus;
    }

    public ReportParams2 setClickStatus(String clickStatus) {
        this.clickStatus = clickStatus;
        return this;
    }

    public String getDpLink() {
        return dpLink;
    }

    public ReportParams2 setDpLink(String dpLink) {
        this.dpLink = dpLink;
        return this;
    }

    public String getTime() {
        return time;
    }

    public ReportParams2 setTime(String time) {
        this.time = time;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ReportParams2 setStatus(String status) {
        this.status = status;
        return this;
    }


    public String extra;

    public String getClickId() {
        return clickId;
    }

    public ReportParams2 setClickId(String clickId) {
        this.clickId = clickId;
        return this;
    }

    public String clickId;

    public String channel;

    public int position;

    public String landingType;
    public String getLandingType() {
        return landingType;
    }

    public String getChannel() {
        return channel;
    }

    public ReportParams2 setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Unlike the other setters, this returns void, so it cannot sit inside a chain.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    public ReportParams2 setLandingType(String landingType) {
        this.landingType = landingType;
        return this;
    }


    public String getExtra() {
        return extra;
    }

    public ReportParams2 setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getTrackNum() {
        return trackNum;
    }

    public ReportParams2 setTrackNum(String tn){
       this.trackNum = tn;
       return this;
    }
}
