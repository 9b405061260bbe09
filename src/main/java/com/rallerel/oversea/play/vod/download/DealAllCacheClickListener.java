/*
 * Click listener that, when the fragment has a presenter, reports click event 16 and then passes
 * the cache-all action to the presenter's dealWithCacheAll.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class DealAllCacheClickListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public DealAllCacheClickListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// 点击上报
		if (fragment.presenter != null) {
			// With a null presenter the click has no effect at all.
			fragment.presenter.reportClickEvent(16, null);

			// 下载开启
			fragment.presenter.dealWithCacheAll();
		}
	}
}
