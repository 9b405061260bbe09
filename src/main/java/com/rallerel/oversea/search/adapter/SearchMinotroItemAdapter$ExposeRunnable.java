/*
 * Defers an exposure report for one Minotro item until the runnable runs, and looks up the
 * exposure listener and entity id from the adapter at that moment, not when the runnable is built.
 */
package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

/**
 * Reports an item's exposure once, after it has been laid out.
 */
public class SearchMinotroItemAdapter$ExposeRunnable implements Runnable {
    public final SearchMinoTroEntity.ItemData itemData;

    public final SearchMinotroItemAdapter adapter;

    public SearchMinotroItemAdapter$ExposeRunnable(SearchMinotroItemAdapter adapter, SearchMinoTroEntity.ItemData itemData) {
        this.adapter = adapter;
        this.itemData = itemData;
    }

    @Override
    public void run() {
        // hasExposure works as a once-only flag: after cacheExposure it is set, so later runs for
        // the same item do nothing; with no listener the flag stays false and a later run can
        // still report.
        if (itemData != null && !itemData.hasExposure && SearchMinotroItemAdapter.getExposureListener(adapter) != null) {
            SearchMinotroItemAdapter.getExposureListener(adapter).cacheExposure(SearchMinotroItemAdapter.getEntityId(adapter), itemData);
            itemData.hasExposure = true;
        }
    }
}
