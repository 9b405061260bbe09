/*
 * Click listener that hands each click to the fragment's static handleDownloadClick, sharing that
 * entry point with FirstDownloadClickListener so both views behave the same.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class SecondDownloadClickListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public SecondDownloadClickListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FullScreenDownloadListFragment.handleDownloadClick(fragment);
	}
}
