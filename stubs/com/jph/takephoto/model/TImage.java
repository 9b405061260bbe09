/*
 * Stand-in for com.jph.takephoto.model.TImage (TakePhoto, crazycodeboy; no registry serves it).
 */
package com.jph.takephoto.model;

/** A picture TakePhoto produced: the cropped original and, if compression is on, the smaller copy. */
public class TImage {
    private final String originalPath;
    private String compressPath;
    private boolean compressed;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy; the original when compression was off or failed. */
    public String getCompressPath() {
        return compressPath != null ? compressPath : originalPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
