package com.rallerel.imgo.ui.nightmode;

import android.content.res.TypedArray;

import com.rallerel.imgo.nightmode.AttrResourceMap;

/**
 * The attribute-to-resource record of the {@link Skinnable} views, under the names they call; the
 * record itself is {@link AttrResourceMap}'s.
 */
public class SkinAttrHandler extends AttrResourceMap {

    /** Records the resource of each attribute set in {@code a}; see {@link #mapAttributes}. */
    public void readAttributes(TypedArray a, int[] attributes) {
        mapAttributes(a, attributes);
    }

    /** Same as {@link #readAttributes}. */
    public void load(TypedArray a, int[] attributes) {
        mapAttributes(a, attributes);
    }

    /** The resource recorded for the attribute, or {@link #NO_RESOURCE}. */
    public int getResId(int attrId) {
        return get(attrId);
    }

    /** Same as {@link #getResId}. */
    public int getResourceId(int attrId) {
        return get(attrId);
    }

    public void putResId(int attrId, int resId) {
        put(attrId, resId);
    }
}
