package com.rallerel.imgo.nightmode;

import android.content.res.TypedArray;
import android.util.SparseIntArray;

public class AttrResourceMap {
    public static final int NO_RESOURCE = -1;

    public SparseIntArray resourceMap = new SparseIntArray();

    /**
     * Returns NO_RESOURCE (-1) for an attribute that was never mapped or was removed.
     */
    public int get(int attrId) {
        return resourceMap.get(attrId, NO_RESOURCE);
    }

    public void remove(int attrId) {
        resourceMap.delete(attrId);
    }

    public void put(int attrId, int resId) {
        resourceMap.put(attrId, resId);
    }

    /**
     * The index from getIndex(i) is used both in the typed array and in attributes, so attributes
     * needs an entry at every such index. Attributes with no resource are left unmapped.
     */
    public void mapAttributes(TypedArray a,int[] attributes) {
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            int resourceId = a.getResourceId(index, NO_RESOURCE);
            int attrId = attributes[index];
            if (resourceId != NO_RESOURCE) {
                resourceMap.put(attrId, resourceId);
            }
        }
    }
}
