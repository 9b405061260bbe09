/*
 * Dialog dismiss listener bound to a FullScreenDownloadListFragment that shows a toast every time
 * the dialog is dismissed.
 */
package com.rallerel.oversea.play.vod.download;

import android.content.DialogInterface;

import oc.AppResources;

import app.device.ToastUtil;

public class DeleteTaskDismissListener implements DialogInterface.OnDismissListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public DeleteTaskDismissListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// onDismiss also fires after a cancel, so this toast appears however the dialog was
		// closed.
		ToastUtil.show(AppResources.StringResIds.add_to_download_list);
	}
}
