/*
 * Click listener that asks the fragment's RemoveCallback to remove the download fragment.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

public class RemoveDownloadFragmentClickListener implements View.OnClickListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public RemoveDownloadFragmentClickListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The callback is read into a local once, so the null check and the call use the same
		// reference; a null callback makes the click do nothing.
		FullScreenDownloadListFragment.RemoveCallback callback = fragment.removeCallback;
		if (callback != null) {
			callback.removeDownloadFragment();
		}
	}
}
