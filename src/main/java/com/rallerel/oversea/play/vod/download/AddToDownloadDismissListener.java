/*
 * Dialog dismiss listener tied to a FullScreenDownloadListFragment that shows a toast each time
 * the dialog it is set on closes.
 */
package com.rallerel.oversea.play.vod.download;

import android.content.DialogInterface;

import oc.AppResources;

import app.device.ToastUtil;

public class AddToDownloadDismissListener implements DialogInterface.OnDismissListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public AddToDownloadDismissListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Android calls onDismiss for every close of the dialog, a cancel included, so this toast
		// follows each close.
		ToastUtil.show(AppResources.StringResIds.add_to_download_list);
	}
}
