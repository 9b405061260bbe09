/*
 * Callback that stores each FreeInfoEntity from FreeTrafficManager in the fragment's freeInfo
 * field, replacing the previous value; it does nothing else.
 */
package com.cyvenor.ui.download;

import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

class DownloadListFragment$22 implements FreeTrafficManager.FreeInfoCallback {
    final DownloadListFragment fragment;

    DownloadListFragment$22(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFreeInfo(FreeInfoEntity entity) {
        this.fragment.freeInfo = entity;
    }
}
