/*
 * Stand-in for com.bilibili.boxing.BoxingMediaLoader (Boxing image picker, bilibili; no registry
 * serves it).
 */
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * Holds the app's {@link IBoxingMediaLoader} and hands image loads to it. Without one, images are
 * left as they are and full-size loads report failure.
 */
public final class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader loader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    public IBoxingMediaLoader getLoader() {
        return loader;
    }

    public void displayThumbnail(ImageView img, String path, int width, int height, boolean isReportErrorState) {
        if (loader != null) {
            loader.displayThumbnail(img, path, width, height, isReportErrorState);
        }
    }

    public void displayRaw(ImageView img, String path, int width, int height, IBoxingCallback callback) {
        if (loader != null) {
            loader.displayRaw(img, path, width, height, callback);
        } else if (callback != null) {
            callback.onFail(new IllegalStateException("no media loader: call BoxingMediaLoader.init first"));
        }
    }
}
