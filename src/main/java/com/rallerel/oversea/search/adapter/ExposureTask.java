/*
 * Reports one ItemData's exposure to the adapter's listener, tagged with the adapter's entity id,
 * then sets hasExposure so a later run for the same item reports nothing.
 */
package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

public class ExposureTask implements Runnable {
    public final SearchMinotroItemAdapter adapter;
    public final SearchMinoTroEntity.ItemData data;

    public ExposureTask(SearchMinotroItemAdapter adapter, SearchMinoTroEntity.ItemData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void run() {
        // With no listener set yet the task does nothing and leaves hasExposure false, so a later
        // bind can still report the item.
        if (data != null && !data.hasExposure && SearchMinotroItemAdapter.getExposureListener(adapter) != null) {
            SearchMinotroItemAdapter.getExposureListener(adapter).cacheExposure(SearchMinotroItemAdapter.getEntityId(adapter), data);
            data.hasExposure = true;
        }
    }
}
