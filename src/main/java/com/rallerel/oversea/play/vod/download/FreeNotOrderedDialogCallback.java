/*
 * Button callback for a tip dialog of the fragment, where both buttons close the dialog and log at
 * info level with the fragment's not-ordered tags. Only the positive button goes on to open the
 * traffic download settings screen.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import f3.Logger;

import app.device.ClipModeParser;

import xc.SettingsPanelView;

import app.feed2.ViewUtils2;

public class FreeNotOrderedDialogCallback implements SettingsPanelView {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public FreeNotOrderedDialogCallback(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNegativeClick() {
		// 仅WI-FI下载
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// Uses getNotOrderedWifiOnlyTag, while FreeNotOrderedDownloadCallback logs the same
		// message under getDownloadWifiOnlyTag.
		Logger.i("20", FullScreenDownloadListFragment.getNotOrderedWifiOnlyTag(fragment), ClipModeParser.format("showFreeNotOrderedDialogBeforeDownload", "onWiFiOnlyClick"));
	}

	@Override
	public void onPositiveClick() {
		// 去设置
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// The settings screen opens from fragment.getContext(), which is null on a detached
		// fragment, so the fragment must still be attached.
		SettingProvider.showTrafficDownloadSetting(fragment.getContext());
		Logger.i("20", FullScreenDownloadListFragment.getNotOrderedGoSettingTag(fragment), ClipModeParser.format("showFreeNotOrderedDialogBeforeDownload", "onGoSettingClick"));
	}
}
