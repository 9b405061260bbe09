/*
 * Handles taps on rows of the caching list, reading and changing DownloadCachingFragment's
 * mDisplayList, mCheckedItems, mEditMode and mAdapter directly. In edit mode a tap flips that
 * row's checked flag, keyed by download id, and refreshes the selection buttons. Otherwise, with a
 * network present, it pauses a running task or activates it, unless the mobile-data check routes
 * to the traffic dialog. It then redraws the row and the pause-all button.
 */
package com.cyvenor.ui.download;

import android.view.View;

import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.widget.BaseListAdapter;

// 列表项点击：编辑模式下切换选中，否则暂停或继续该任务
class CachingItemClickListener implements BaseListAdapter.OnItemClickListener {

    /**
     * Owning fragment; every branch reads and writes its shared list, selection map and adapter
     * through this reference.
     */
    final DownloadCachingFragment outer;

    CachingItemClickListener(DownloadCachingFragment owner) {
        outer = owner;
    }

    @WithTryCatchRuntime
    @Override
    public void onItemClick(View view, final int position) {
        // Out-of-range positions are ignored so the get() below cannot throw.
        if (position < 0 || position >= outer.mDisplayList.size()) {
            return;
        }

        final DownloadModel data = outer.mDisplayList.get(position);
        final DownloadInfo downloadInfo = data.getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        if (outer.mEditMode) {
            final int did = data.getDownloadInfo().getDownloadId();
            // SparseBooleanArray.get yields false for an id not yet stored, so a row missing from
            // the map becomes checked on its first tap.
            final boolean checked = outer.mCheckedItems.get(did);
            outer.mCheckedItems.put(did, !checked);
            outer.updateSelectionButtons();
            outer.mAdapter.notifyItemChanged(position);
        } else {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.show(R.string.network_disconnected);
                return;
            }

            if (data.isDownloading()) {
                DownloaderManager.getInstance().pauseDownload(downloadInfo.getDownloadId());
                DownloaderManager.MLog("Download-Operation", "Pause", downloadInfo, "");
            } else {
                // Resuming on mobile data opens the traffic dialog instead, unless mobile
                // downloads are enabled or free traffic applies; the row and pause-all button are
                // still refreshed below.
                if (NetworkUtil.isMobileNetwork() && !DeviceInfo.isMobileDownloadEnabled() && !BroadcastActions.isFreeTraffic()) {
                    outer.showTrafficDialog();
                } else {
                    DownloaderManager.getInstance().activateDownload(data);
                    DownloaderManager.MLog("Download-Operation", "Activate", downloadInfo, "");
                }
            }
            outer.mAdapter.notifyItemChanged(position);
            outer.updatePauseAllButton();
        }
    }
}
