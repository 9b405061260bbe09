/*
 * On click, reports event 20 when a presenter exists, then opens one of two download pages for the
 * host context, chosen by the downloader's count of uncompleted tasks.
 */
package com.rallerel.oversea.play.download;

import android.view.View;

import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachingActivity;

public class OpenDownloadPageClickListener implements View.OnClickListener {

    public final FullScreenDownloadListFragment fragment;

    public OpenDownloadPageClickListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.reportClickEvent(20, null);
        }
        // Any unfinished task, even a single one, leads to the caching page; a count of zero opens
        // the cached page.
        if (DownloaderManager.getInstance().getUncompletedCount() > 0) {
            DownloadCachingActivity.start(fragment.getHostContext());
        } else {
            DownloadCachedActivity.start(fragment.getHostContext());
        }
    }
}
