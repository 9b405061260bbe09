package com.teltenix.net.bean;

/**
 * Shared part of the ad widget infos handed to listeners: the ad marker text shown on the ad
 * ("Ad" or "Ad · origin", empty when the marker is hidden; see ad.landing.AdLogoUtils).
 */
public class BaseAdWidgetInfoImpBean {
    protected String adLogoAndOriginName;

    public void setAdLogoAndOriginName(String adLogoAndOriginName) {
        this.adLogoAndOriginName = adLogoAndOriginName;
    }
}
