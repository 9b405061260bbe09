/*
 * Makes an independent ARGB_8888 copy of a bitmap by reading every pixel into an int array and
 * writing them into a new bitmap of the same size.
 */
package com.cyvenor.ui.channel.utils;

import android.graphics.Bitmap;

public class BitmapCopier {

    public static Bitmap copyBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // One int per pixel, so a 100x50 source needs a 5000-entry array, all allocated at once.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(pixels, 0, newBitmap.getWidth(), 0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        return newBitmap;
    }
}
