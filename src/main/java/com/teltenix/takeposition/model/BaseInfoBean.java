/*
 * Holds the base section of a HotShowBean: a key, brokenCloseTime, a landpage string and two zip
 * URL strings. Getters and setters pass values through with no checks, so unset strings stay null
 * and brokenCloseTime stays 0.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class BaseInfoBean implements JsonInterface {

    private String key;
    /**
     * Its unit is not fixed in this class, so callers decide how to read the raw int.
     */
    private int brokenCloseTime;
    private String zipUrl;
    private String landpage;
    private String zipOnlineUrl;

    public int getBrokenCloseTime() {
        return brokenCloseTime;
    }

    public String getKey() {
        return key;
    }

    public String getLandpage() {
        return landpage;
    }

    public String getZipOnlineUrl() {
        return zipOnlineUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setBrokenCloseTime(int brokenCloseTime) {
        this.brokenCloseTime = brokenCloseTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLandpage(String landpage) {
        this.landpage = landpage;
    }

    public void setZipOnlineUrl(String zipOnlineUrl) {
        this.zipOnlineUrl = zipOnlineUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }


}
