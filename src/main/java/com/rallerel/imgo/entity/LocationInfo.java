package com.rallerel.imgo.entity;

/**
 * A located position as the location cache hands it out: the location text the reports send
 * (see LocationCache.getMessageText) and when it was taken, in ms.
 */
public class LocationInfo {

    public String message;
    public long time;

    public LocationInfo(String message, long time) {
        this.message = message;
        this.time = time;
    }
}
