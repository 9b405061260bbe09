/*
 * Scroll listener that records on the fragment whether the list was last at its bottom. Reaching
 * the bottom sets the flag to true, and reaching the top clears it.
 */
package com.rallerel.oversea.play.vod.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class RecyclerScrollListener extends MGRecyclerView.LoadingListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public RecyclerScrollListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 滑到底部
	 */
	@Override
	public void onReachBottom() {
		FullScreenDownloadListFragment.setReachedBottom(fragment, true);
	}

	/**
	 * 滑到顶部
	 */
	@Override
	public void onReachTop() {
		// This listener changes the flag only at the two ends of the list, so scrolling between
		// them leaves it at its last value.
		FullScreenDownloadListFragment.setReachedBottom(fragment, false);
	}
}
