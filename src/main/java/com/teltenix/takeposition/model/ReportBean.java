/*
 * One report URL with an int rand and an isSend flag. The flag starts false and changes only
 * through setSend, so a bean marked sent stays marked until it is reset.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class ReportBean implements JsonInterface {
    private String url;
    private int rand;
    private boolean isSend;

    public int getRand() {
        return rand;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setRand(int rand) {
        this.rand = rand;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
