/*
 * Cancel listener kept with a FullScreenDownloadListFragment that reacts to a cancelled dialog
 * with a toast.
 */
package com.rallerel.oversea.play.vod.download;

import android.content.DialogInterface;

import oc.AppResources;

import app.device.ToastUtil;

public class DownloadListCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public DownloadListCancelListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Triggered by each cancel, for example a back press or a touch outside, and shows the
		// add_to_download_list string.
		ToastUtil.show(AppResources.StringResIds.add_to_download_list);
	}
}
