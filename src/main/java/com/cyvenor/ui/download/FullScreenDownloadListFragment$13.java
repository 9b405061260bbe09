/*
 * Callback that waits for free-info data and then hands it to the fragment through access$10900,
 * together with the download item captured at construction.
 */
package com.cyvenor.ui.download;

import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.ui.download.bean.DownloadItemBean;

class FullScreenDownloadListFragment$13 implements BroadcastActions.FreeInfoCallback {
    final FullScreenDownloadListFragment this$0;
    final DownloadItemBean val$itemBeanDB;

    FullScreenDownloadListFragment$13(FullScreenDownloadListFragment fragment, DownloadItemBean itemBean) {
        this.this$0 = fragment;
        this.val$itemBeanDB = itemBean;
    }

    @Override
    public void onFreeInfo(FreeInfoEntity freeInfoEntity) {
        // The item passed along is the one captured when the callback was created, not one looked
        // up when the callback fires.
        FullScreenDownloadListFragment.access$10900(this.this$0, this.val$itemBeanDB, freeInfoEntity);
    }
}
