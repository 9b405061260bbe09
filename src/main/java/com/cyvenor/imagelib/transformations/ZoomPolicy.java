package com.cyvenor.imagelib.transformations;

/**
 * How an image is fitted into its view.
 */
public final class ZoomPolicy {

    private ZoomPolicy() {
    }

    public enum ZoomMode {
        /** Fills the view, cutting off what overflows. */
        CENTER_CROP,
        /** Shows all of the image, scaled to fit. */
        FIT_CENTER,
        /** Shows all of the image, never scaled up. */
        CENTER_INSIDE
    }
}
