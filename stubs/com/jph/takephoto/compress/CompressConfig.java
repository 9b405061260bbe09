/*
 * Stand-in for com.jph.takephoto.compress.CompressConfig (TakePhoto, crazycodeboy; no registry
 * serves it).
 */
package com.jph.takephoto.compress;

import java.io.Serializable;

/** Limits for the compressed copy: longest side in pixels and file size in bytes. */
public class CompressConfig implements Serializable {
    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public CompressConfig setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
