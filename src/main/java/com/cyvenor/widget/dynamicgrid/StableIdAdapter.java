package com.cyvenor.widget.dynamicgrid;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter that provides stable ids to the receiver. It makes the concept accessible to any subclass of BaseAdapter.
 */
public abstract class StableIdAdapter extends BaseAdapter implements DraggableGrid {

    public static final int INVALID_ID = -1;

    /**
     * The next id that will be assigned when an object is added.
     */
    public int nextId;

    /**
     * The backing store map for this adapter.
     */
    public HashMap<Object, Integer> idMap;

    /* -------------------------------------------------------------
     *      Constructors
     *  -------------------------------------------------------------
     */

    public StableIdAdapter() {
        nextId = 0;
        idMap = new HashMap<Object, Integer>();
    }

    /* -------------------------------------------------------------
     *      Public api
     *  -------------------------------------------------------------
     */

    /**
     * Add all of the specified items to this adapter
     *
     * @param items the list of items to be added
     */
    public void addAllIds(List<?> items) {
        for (Object obj : items) {
            addId(obj);
        }
    }

    /**
     * Add a single id to the internal map.
     *
     * @param id id to be added
     */
    public void addId(Object id) {
        // Ids only grow and are never reused, even after clearIds. Adding an item equal to one
        // already mapped overwrites that item's id.
        int tempId = nextId++;
        idMap.put(id, tempId);
    }

    /**
     * Clear all of the ids in the map for this adapter
     */
    public void clearIds() {
        idMap.clear();
    }

    /**
     * Remove a single id from the internal map.
     *
     * @param id id to be removed
     */
    public void removeId(Object id) {
        idMap.remove(id);
    }

    @Override
    public final long getItemId(int position) {
        if (position < 0 || position >= idMap.size()) {
            return INVALID_ID;
        }
        Object item = getItem(position);
        // Items are keyed by equals and hashCode. An item never passed to addId has no entry, and
        // unboxing the null throws.
        return idMap.get(item);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

}
