package com.teltenix.model;

/**
 * A reward (incentive video) ad: the entrance picture shown before the reward is taken, the small
 * icon of its bar, and the short-drama links (episode key, start and complete URLs) of its
 * Key/Start/Complete elements.
 */
public class IncentiveVastAd extends VASTAd {
    private String entryce;
    private String smallIcon;
    /**
     * Created by the first Key, Start or Complete element; null when the ad has none.
     */
    private IncentiveVastTellaTo incentiveVastTellaTo;

    public String getEntryce() {
        return entryce;
    }

    public void setEntryce(String entryce) {
        this.entryce = entryce;
    }

    /**
     * The icon shown in the ad's bar.
     */
    public void setIcon(String icon) {
        this.smallIcon = icon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public IncentiveVastTellaTo getIncentiveVastTellaTo() {
        return incentiveVastTellaTo;
    }

    private IncentiveVastTellaTo tellaTo() {
        if (incentiveVastTellaTo == null) {
            incentiveVastTellaTo = new IncentiveVastTellaTo();
        }
        return incentiveVastTellaTo;
    }

    public void addKey(String key) {
        tellaTo().setKey(key);
    }

    public void addStart(String start) {
        tellaTo().setStart(start);
    }

    public void addComplete(String complete) {
        tellaTo().setComplete(complete);
    }
}
