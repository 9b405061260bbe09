package com.teltenix.ads.api;

import androidx.annotation.NonNull;

/**
 * The size an ad creative is shown at, in the units its creator passes (pixels or dp). An ad
 * page asks for it through the JS bridge: toString gives the JSON the page reads.
 */
public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * For example {"width":360,"height":640}; -1 stands for a side that is not known.
     */
    @NonNull
    @Override
    public String toString() {
        return "{\"width\":" + width + ",\"height\":" + height + "}";
    }
}
