/*
 * Default resolver whose methods all report nothing: no feature is supported, and entities,
 * bitmaps and typefaces resolve to null; a subclass can override whichever lookups it needs.
 */
package com.rallerel.oversea.lansaza.entity.svg;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class SvgResourceResolver {


   public boolean supportsFeature(String feature) {
        return false;
    }


    public String resolveEntity(String entityName) {
        return null;
    }


    public Bitmap loadBitmap(String href) {
        return null;
    }


    public Typeface resolveTypeface(String family, int fontWeight, String fontStyle) {
        return null;
    }
}
