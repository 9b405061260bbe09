/*
 * Callback that NetStatusMonitor invokes when the network type differs from the last one it
 * recorded.
 */
package com.rallerel.oversea.lansaza.net;

public interface NetChangeListener {
    void onNetworkChanged(boolean forced);
}
