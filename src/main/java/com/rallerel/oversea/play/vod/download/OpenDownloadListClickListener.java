/*
 * Click listener that reports click event 20 when a presenter exists, then opens one of two
 * download screens from the host activity, chosen by the number of uncompleted downloads.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadCachingActivity;

public class OpenDownloadListClickListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public OpenDownloadListClickListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.presenter != null) {
			// 点击上报
			fragment.presenter.reportClickEvent(20, null);
		}

		// An uncompleted count of 1 or more opens DownloadCachingActivity, and a count of 0 opens
		// DownloadCachedActivity. This navigation runs even when the presenter is null.
		if (DownloaderManager.getInstance().getUncompletedCount() > 0) {
			DownloadCachingActivity.start(fragment.getHostActivity());
		} else {
			DownloadCachedActivity.start(fragment.getHostActivity());
		}
	}
}
