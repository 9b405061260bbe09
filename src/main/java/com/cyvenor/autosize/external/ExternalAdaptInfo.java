package com.cyvenor.autosize.external;

/**
 * How a screen from outside the app (a library's activity) is scaled: along its width or its
 * height, to a design size given in dp.
 */
public class ExternalAdaptInfo {

    public boolean isBaseOnWidth;
    public float sizeInDp;

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        this.isBaseOnWidth = isBaseOnWidth;
        this.sizeInDp = sizeInDp;
    }
}
