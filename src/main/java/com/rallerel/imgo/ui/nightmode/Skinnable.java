package com.rallerel.imgo.ui.nightmode;

/**
 * A view that can re-read its skin resources (background, text color, image) when the skin
 * changes.
 */
public interface Skinnable {

    boolean isSkinnable();

    void setSkinnable(boolean skinnable);

    /** Applies the resources recorded for the current skin. */
    void applySkin();
}
