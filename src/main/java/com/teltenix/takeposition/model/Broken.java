/*
 * Broken item holding a URL and an integer switch that defaults to 0. It exposes the raw switch
 * value, unlike FloatInfo, which offers a boolean check.
 */
package com.teltenix.takeposition.model;

public class Broken extends BaseViewItem {

    private int hideTimeSwitch = 0;
    private String url;

    public int getHideTimeSwitch() {
        return hideTimeSwitch;
    }

    public String getUrl() {
        return url;
    }

    public void setHideTimeSwitch(int hideTimeSwitch) {
        this.hideTimeSwitch = hideTimeSwitch;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
