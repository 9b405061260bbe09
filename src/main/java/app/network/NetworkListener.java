/*
 * Contract for receiving network type changes from NetworkMonitor.
 */
package app.network;

public interface NetworkListener {
    /**
     * type is 0 for mobile, 1 for wifi and 2 for no network.
     */
    void onNetworkChanged(int type);
}
