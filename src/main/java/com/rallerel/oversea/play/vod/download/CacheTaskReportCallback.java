/*
 * Handles the two buttons of the fragment's tip dialog, and both buttons close the dialog first.
 * The negative button only reports click event 19. The positive button disables the download-all
 * button, reports event 18 and asks the presenter to add every available cache task.
 */
package com.rallerel.oversea.play.vod.download;

import xc.SettingsPanelView;

import app.feed2.ViewUtils2;

public class CacheTaskReportCallback implements SettingsPanelView {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public CacheTaskReportCallback(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNegativeClick() {
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// 点击上报
		if (fragment.presenter != null) {
			fragment.presenter.reportClickEvent(19, null);
		}
	}

	@Override
	public void onPositiveClick() {
		ViewUtils2.dismiss(FullScreenDownloadListFragment.getTipDialog(fragment));
		// 更改按钮状态
		if (FullScreenDownloadListFragment.getDownloadAllButton(fragment) != null) {
			// Disabling the button here keeps it from being pressed again;
			// DownloadListLoadCallback switches it back on after a successful load.
			FullScreenDownloadListFragment.getDownloadAllButton(fragment).setEnabled(false);
		}

		// 点击上报
		if (fragment.presenter != null) {
			// Reporting and queuing both need the presenter, so with a null presenter only the
			// dialog and the button change.
			fragment.presenter.reportClickEvent(18, null);

			// 下载开启
			fragment.presenter.addAllAvailCacheTask();
		}
	}
}
