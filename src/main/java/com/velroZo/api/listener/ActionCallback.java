/*
 * Defines a single callback that receives an InteractEvent when an action completes.
 */
package com.velroZo.api.listener;

import event.InteractEvent;

public interface ActionCallback {
    void onAction(InteractEvent param);
}
