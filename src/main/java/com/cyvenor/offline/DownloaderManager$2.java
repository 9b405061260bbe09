package com.cyvenor.offline;

import com.rallerel.imgo.network.FeedHelperHandle;

class DownloaderManager$2 implements FeedHelperHandle {
    final DownloaderManager manager;

    DownloaderManager$2(DownloaderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNetworkChanged(int status) {
        this.manager.handleNetworkChanged(status);
    }
}
