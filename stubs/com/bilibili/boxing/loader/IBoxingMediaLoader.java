/*
 * Stand-in for com.bilibili.boxing.loader.IBoxingMediaLoader (Boxing image picker, bilibili; no
 * registry serves it). The app supplies the implementation (BoxingImageLoader); this project's
 * fork adds the error-reporting flag to displayThumbnail.
 */
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/** Draws local media into image views for the picker and its callers. */
public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height, boolean isReportErrorState);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
