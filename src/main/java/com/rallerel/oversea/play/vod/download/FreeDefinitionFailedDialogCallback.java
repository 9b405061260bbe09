/*
 * Button callback for a tip dialog of the fragment. Both buttons close the tip dialog and write an
 * info log whose tag comes from the fragment's definition getters and whose message names the
 * clicked button. The positive button also opens the traffic download settings screen.
 */
package com.rallerel.oversea.play.vod.download;

import com.rallerel.oversea.offline.provider.SettingProvider;

import f3.Logger;

import app.device.ClipModeParser;

import xc.SettingsPanelView;

import app.feed2.ViewUtils2;

public class FreeDefinitionFailedDialogCallback implements SettingsPanelView {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public FreeDefinitionFailedDialogCallback(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNegativeClick() {
		// 仅WI-FI下载
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// The negative path only closes the dialog and logs; no setting is changed here.
		Logger.i("20", FullScreenDownloadListFragment.getDefinitionWifiOnlyTag(fragment), ClipModeParser.format("showFreeDefinitionFailedDialogOnAddDownload", "onWiFiOnlyClick"));
	}

	@Override
	public void onPositiveClick() {
		// 去设置
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// A Fragment's getContext() is null once it is detached, so this assumes the fragment is
		// still attached when the button is pressed.
		SettingProvider.showTrafficDownloadSetting(fragment.getContext());
		Logger.i("20", FullScreenDownloadListFragment.getDefinitionGoSettingTag(fragment), ClipModeParser.format("showFreeDefinitionFailedDialogOnAddDownload", "onGoSettingClick"));
	}
}
