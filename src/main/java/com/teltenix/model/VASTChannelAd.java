/*
 * Holds the extra state of a channel ad on top of VASTAd: an id, a background color, close and
 * style-change actions, an OTT tracking map, a cast duration and a download status, each behind a
 * plain getter and setter. The view and feedback tracking lookups add no logic of their own. They
 * pass the event name "view" or "fb", with an optional style id, to the inherited
 * getTrackingEventList.
 */
package com.teltenix.model;

import java.util.List;

public class VASTChannelAd extends VASTAd {

    public static final String AD_HORIZONTAL = "200048";
    public static final String AD_FENGCHE = "200050";

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    private String id;
    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    /**
     * getBgColor returns this value until setBgColor is called.
     */
    private int mBgColor = 0xff;


    /**
     * Same as the styleId overload called with null, so the lookup gets no style id.
     */
    public List<String> getTrackingEventView() {
        return getTrackingEventView(null);
    }


    public List<String> getTrackingEventView(String styleId) {
        return getTrackingEventList(styleId, "view");
    }

    public List<String> getTrackingEventFb() {
        return getTrackingEventFb(null);
    }

    /**
     * Passes the "fb" event name; the no-argument form passes null as the style id.
     */
    public List<String> getTrackingEventFb(String styleId) {
        return getTrackingEventList(styleId, "fb");
    }

    private CloseAction closeAction;
    private StyleChange styleChange;
    /**
     * Held apart from the lists that getTrackingEventList returns, and read through
     * getOttTrackingEvents.
     */
    private TrackingMap ottTrackingEvents;
    /**
     * Length of the ad when cast, in seconds.
     */
    private int castAdDuration;
    private DownLoadInfoStatus downLoadInfoStatus;

    public CloseAction getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(CloseAction closeAction) {
        this.closeAction = closeAction;
    }

    public StyleChange getStyleChange() {
        return styleChange;
    }

    public void setStyleChange(StyleChange styleChange) {
        this.styleChange = styleChange;
    }

    public TrackingMap getOttTrackingEvents() {
        return ottTrackingEvents;
    }

    public void setOttTrackingEvents(TrackingMap ottTrackingEvents) {
        this.ottTrackingEvents = ottTrackingEvents;
    }

    public int getCastAdDuration() {
        return castAdDuration;
    }

    public void setCastAdDuration(int castAdDuration) {
        this.castAdDuration = castAdDuration;
    }

    public DownLoadInfoStatus getDownLoadInfoStatus() {
        return downLoadInfoStatus;
    }

    public void setDownLoadInfoStatus(DownLoadInfoStatus downLoadInfoStatus) {
        this.downLoadInfoStatus = downLoadInfoStatus;
    }
}
