/*
 * Click handler that opens the user's download screens.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachingActivity;

public class OpenDownloadActivityClickListener implements View.OnClickListener {
    public final FullScreenDownloadListFragment fragment;

    public OpenDownloadActivityClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Event 20 is reported only when a presenter exists, but the screen below opens in either
        // case.
        if (fragment.presenter != null) {
            fragment.presenter.reportClickEvent(20, null);
        }
        // Any unfinished download leads to the caching screen. For example, 2 pending tasks open
        // DownloadCachingActivity, while a count of 0 opens DownloadCachedActivity.
        if (DownloaderManager.getInstance().getUncompletedCount() > 0) {
            DownloadCachingActivity.launch(fragment.getActivity());
        } else {
            DownloadCachedActivity.launch(fragment.getActivity());
        }
    }
}
