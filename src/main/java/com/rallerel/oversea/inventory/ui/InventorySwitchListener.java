/*
 * Receives a SwitchBean naming which channel and filters to open.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.SwitchBean;

public interface InventorySwitchListener {
    void onSwitch(SwitchBean switchBean);
}
