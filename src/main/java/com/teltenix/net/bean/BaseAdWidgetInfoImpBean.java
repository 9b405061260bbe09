package com.teltenix.net.bean;

/**
 * Shared part of the ad widget infos handed to listeners: the ad marker text shown on the ad
 * ("Ad" or "Ad · origin", empty when the marker is hidden; see ad.landing.AdLogoUtils), and the
 * clip and media ids of the content the ad ran with.
 */
public class BaseAdWidgetInfoImpBean {
    protected String adLogoAndOriginName;
    protected String cid;
    protected String mid;

    public void setAdLogoAndOriginName(String adLogoAndOriginName) {
        this.adLogoAndOriginName = adLogoAndOriginName;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
