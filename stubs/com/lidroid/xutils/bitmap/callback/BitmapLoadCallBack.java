/*
 * Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack (xUtils 2, wyouflf; no
 * registry serves it).
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/** Told, on the main thread, how loading an image into {@code T} ended; it shows the result itself. */
public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                         BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable failedDrawable);
}
