package com.cyvenor.noah.datalib;

/**
 * A user's avatar pictures as the passport answer gives them (JSON); the large one is what the
 * short-video pages show.
 */
public class Avatar {
    private String l;

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }
}
