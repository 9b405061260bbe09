/*
 * Caches a mapping from view resource ids to the resource ids given for them, filled from a
 * TypedArray or set one at a time.
 */
package com.rallerel.imgo.nightmode;

import android.content.res.TypedArray;
import android.util.SparseIntArray;

/**
 * @desc Map<R.id.resId, R.drawable.resId>
 */
public class SkinResourceMap {
    /**
     * Sentinel both for an attribute without a resource and for a lookup miss.
     */
    private static final int NO_RESOURCE = -1;
    //资源缓存
    private SparseIntArray idMap;

    public SkinResourceMap() {
        idMap = new SparseIntArray();
    }

    /**
     * @param values TypedArray
     * @param ids    布局中View的资源ID
     */
    public void loadFromTypedArray(TypedArray values, int[] ids) {
        // Iterates by the TypedArray's length, so ids needs at least that many elements; ids[i]
        // pairs with index i, e.g. ids {a, b} with values {drawable, none} stores only a.
        for (int i = 0, size = values.length(); i < size; i++) {
            int eachResId = values.getResourceId(i, NO_RESOURCE);//对应资源
            int id = ids[i];//对应View资源Id
            if (eachResId != NO_RESOURCE) {
                idMap.put(id, eachResId);
            }
        }
    }

    /**
     * @param id 资源ID
     */
    public int getResourceId(int id) {
        // Returns -1 when the id has no mapping.
        return idMap.get(id, NO_RESOURCE);
    }

    public void putResourceId(int id, int resId) {
        idMap.put(id, resId);
    }

    public void removeResourceId(int id) {
        idMap.delete(id);
    }
}
