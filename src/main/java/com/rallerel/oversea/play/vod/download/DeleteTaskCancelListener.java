/*
 * Dialog cancel listener bound to a FullScreenDownloadListFragment that shows a toast whenever the
 * dialog is cancelled.
 */
package com.rallerel.oversea.play.vod.download;

import android.content.DialogInterface;

import oc.AppResources;

import app.device.ToastUtil;

public class DeleteTaskCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public DeleteTaskCancelListener(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Called on each cancel of the dialog, such as a back press, and shows the
		// add_to_download_list string resource.
		ToastUtil.show(AppResources.StringResIds.add_to_download_list);
	}
}
