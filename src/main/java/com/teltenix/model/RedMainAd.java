/*
 * Holds channel, countdown and rain identifiers plus a network type alongside the inherited VASTAd
 * data, as a mutable bean.
 */
package com.teltenix.model;

public class RedMainAd extends VASTAd {
    private String channelId;
    private String countDownId;
    /**
     * Stays 0 until setNt is called; it is exposed only through getNt and setNt.
     */
    private int networkType;
    private String rainId;

    public RedMainAd() {
    }

    public String getRainId() {
        return this.rainId;
    }

    public void setRainId(String rainId) {
        this.rainId = rainId;
    }

    public String getCountDownId() {
        return this.countDownId;
    }

    public void setCountDownId(String countDownId) {
        this.countDownId = countDownId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Widens the stored int to long, so the value returned always fits in int range.
     */
    public long getNt() {
        return (long)this.networkType;
    }

    public void setNt(int networkType) {
        this.networkType = networkType;
    }
}
