/*
 * Click listener that passes every click to the fragment's static handleDownloadClick, the same
 * entry point SecondDownloadClickListener uses, so both views get identical download handling.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class FirstDownloadClickListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public FirstDownloadClickListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FullScreenDownloadListFragment.handleDownloadClick(fragment);
	}
}
