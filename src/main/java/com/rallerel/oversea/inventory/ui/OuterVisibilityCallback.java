/*
 * Pages implement this so the outer InventoryFragment can pass on visibility and read an origin
 * type id.
 */
package com.rallerel.oversea.inventory.ui;

public interface OuterVisibilityCallback {
    void onOuterVisibleChange(boolean visible);

    String getOriginTypeId();
}
