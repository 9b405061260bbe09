/*
 * Forwards each network change code unchanged to the owning DownloaderManager through its static
 * accessHandleNetworkChanged method.
 */
package com.rallerel.oversea.offline.downloader;

import app.network.NetworkListener;

public class NetworkChangeListener implements NetworkListener {
    public final DownloaderManager manager;

    public NetworkChangeListener(DownloaderManager downloaderManager) {
        this.manager = downloaderManager;
    }

    @Override
    public void onNetworkChanged(int i) {
        DownloaderManager.accessHandleNetworkChanged(this.manager, i);
    }
}
