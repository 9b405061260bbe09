/*
 * Stand-in for com.jph.takephoto.model.TResult (TakePhoto, crazycodeboy; no registry serves it).
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

/** What a TakePhoto call produced. */
public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first picture, or null when none was produced. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
