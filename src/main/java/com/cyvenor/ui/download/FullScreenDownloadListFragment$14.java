/*
 * Free-info callback that forwards the arriving entity, together with the download item it
 * captured, to the fragment through access$10900.
 */
package com.cyvenor.ui.download;

import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.ui.download.bean.DownloadItemBean;

class FullScreenDownloadListFragment$14 implements BroadcastActions.FreeInfoCallback {
    final FullScreenDownloadListFragment this$0;
    final DownloadItemBean val$itemBeanDB;

    FullScreenDownloadListFragment$14(FullScreenDownloadListFragment fragment, DownloadItemBean itemBean) {
        this.this$0 = fragment;
        this.val$itemBeanDB = itemBean;
    }

    @Override
    public void onFreeInfo(FreeInfoEntity freeInfoEntity) {
        // The captured fragment and item stay fixed for the life of this callback.
        FullScreenDownloadListFragment.access$10900(this.this$0, this.val$itemBeanDB, freeInfoEntity);
    }
}
