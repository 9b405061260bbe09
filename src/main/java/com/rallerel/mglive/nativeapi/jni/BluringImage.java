/*
 * Wraps a native blur routine. loadLibrary must run first, because it sets the flag that blurImage
 * checks. Until then, blurImage clears the bitmap to color 0, fully transparent, instead of
 * blurring it.
 */
package com.rallerel.mglive.nativeapi.jni;

import android.graphics.Bitmap;
import android.util.Log;

public class BluringImage {

    private static boolean sLibraryLoaded = false;

    private static final String LOG_TAG = "BluringImage";
    private static final int BLUR_RADIUS = 150;

    public static void loadLibrary() {
        try {
            System.loadLibrary("JniBluringImage");
        } catch (UnsatisfiedLinkError e) {
            Log.e(LOG_TAG, "WARNING: Could not load library!");
            return;
        }

        sLibraryLoaded = true;
    }

    public static void blurImage(final Bitmap bitmap, final int count) {
        try {
            if (sLibraryLoaded) {
                // The native call gets the caller's count and a fixed radius of 150.
                bluring(bitmap, count, BLUR_RADIUS);
            } else {
                bitmap.eraseColor(0);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    private static native void bluring(final Bitmap bitmap, final int count, final int blurRadius);
}
