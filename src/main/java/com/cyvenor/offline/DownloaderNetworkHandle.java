/*
 * Forwards every network status change straight to the manager's handleNetworkChanged, passing the
 * status unchanged.
 */
package com.cyvenor.offline;

import com.rallerel.imgo.network.FeedHelperHandle;

class DownloaderNetworkHandle implements FeedHelperHandle {
    final DownloaderManager manager;

    DownloaderNetworkHandle(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNetworkChanged(int status) {
        this.manager.handleNetworkChanged(status);
    }
}
