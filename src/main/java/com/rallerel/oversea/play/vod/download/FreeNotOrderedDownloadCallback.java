/*
 * Button callback for the fragment's tip dialog: each button closes the dialog and writes an info
 * log tagged by the fragment's download tag getters. The positive button also opens the traffic
 * download settings screen from the fragment's context.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import f3.Logger;

import app.device.ClipModeParser;

import xc.SettingsPanelView;

import app.feed2.ViewUtils2;

public class FreeNotOrderedDownloadCallback implements SettingsPanelView {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public FreeNotOrderedDownloadCallback(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNegativeClick() {
		// 仅WI-FI下载
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// Logs the same message as FreeNotOrderedDialogCallback, but under the tag from
		// getDownloadWifiOnlyTag.
		Logger.i("20", FullScreenDownloadListFragment.getDownloadWifiOnlyTag(fragment), ClipModeParser.format("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
	}

	@Override
	public void onPositiveClick() {
		// 去设置
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// The dialog is dismissed before the settings screen opens; getContext() must be non-null,
		// which holds only while the fragment is attached.
		SettingProvider.showTrafficDownloadSetting(fragment.getContext());
		Logger.i("20", FullScreenDownloadListFragment.getDownloadGoSettingTag(fragment), ClipModeParser.format("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
	}
}
