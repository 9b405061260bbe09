/*
 * Stand-in for com.lidroid.xutils.bitmap.BitmapDisplayConfig (xUtils 2, wyouflf; no registry
 * serves it).
 */
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/** What a view shows while its image loads and when loading fails. */
public class BitmapDisplayConfig {
    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }
}
