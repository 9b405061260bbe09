package com.velroZo.api.listener;

import com.renvivel.interactive.ParamValue;

/**
 * Receives the result of a dispatched action.
 */
public interface ActionCallback {
    void onAction(ParamValue param);
}
