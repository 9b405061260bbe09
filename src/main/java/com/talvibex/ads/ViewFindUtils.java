/*
 * Provides child-view lookups. hold caches children found by id in a SparseArray stored as the
 * parent's tag, while find is a plain findViewById with a generic cast.
 */
package com.talvibex.ads;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View v, int id) {
        // The parent's tag must be null or a SparseArray; any other tag causes a
        // ClassCastException here.
        SparseArray<View> viewHolder = (SparseArray<View>) v.getTag();
        if (null == viewHolder) {
            viewHolder = new SparseArray<View>();
            v.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        // A child that is not found is stored as null and looked up again on the next call.
        if (null == childView) {
            childView = v.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, int id) {

        return (T) v.findViewById(id);
    }

}
