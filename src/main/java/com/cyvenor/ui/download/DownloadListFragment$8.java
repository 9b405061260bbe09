/*
 * Network change listener that calls the fragment's getFreeInfo when the reported state is 0 and
 * ignores every other state.
 */
package com.cyvenor.ui.download;

import com.rallerel.imgo.net.NetworkObserver;

/* compiled from: DownloadListFragment */
class DownloadListFragment$8 implements NetworkObserver.OnNetworkChangeListener {
    final DownloadListFragment fragment;

    DownloadListFragment$8(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange(int networkState) {
        if (networkState == 0) {
            this.fragment.getFreeInfo();
        }
    }
}
