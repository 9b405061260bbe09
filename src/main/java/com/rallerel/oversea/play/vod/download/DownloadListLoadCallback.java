/*
 * Switches the fragment between its content, error and loading views as the download list load
 * reports back. Success hides the error view, shows the content and re-enables the download-all
 * button. Failure hides the content, shows the error view and disables the button. Finish hides
 * the loading view. The error, button and loading views are each checked for null before use.
 */
package com.rallerel.oversea.play.vod.download;

import android.view.View;

import com.rallerel.oversea.offline.ui.DownloadCallback;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class DownloadListLoadCallback implements DownloadCallback {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;

	/**
	 * @param fragment fragment
	 */
	public DownloadListLoadCallback(FullScreenDownloadListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 成功
	 */
	@Override
	@WithTryCatchRuntime
	public void onSuccess() {
		// The whole success branch depends on the error view; if it is null, the button and the
		// content layout are left unchanged.
		if (FullScreenDownloadListFragment.getErrorView(fragment) != null) {
			FullScreenDownloadListFragment.getErrorView(fragment).setVisibility(View.GONE);
			// Only a disabled button is switched back on, so setDownloadAllEnabled(true) is
			// skipped when the button is already enabled.
			if (FullScreenDownloadListFragment.getDownloadAllButton(fragment) != null
					&& !FullScreenDownloadListFragment.getDownloadAllButton(fragment).isEnabled()) {
				fragment.setDownloadAllEnabled(true);
			}
			if (fragment.contentLayout.getVisibility() != View.VISIBLE) {
				fragment.contentLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 失败
	 */
	@Override
	@WithTryCatchRuntime
	public void onFailure(int errCode, String errMsg) {
		if (FullScreenDownloadListFragment.getErrorView(fragment) != null) {
			// The content layout is hidden before the error view is shown, so the two are never
			// visible together after a failure.
			fragment.contentLayout.setVisibility(View.GONE);
			FullScreenDownloadListFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
		}
		// This check is separate from the error-view check, so the button is disabled on failure
		// even when no error view exists.
		if (FullScreenDownloadListFragment.getDownloadAllButton(fragment) != null) {
			fragment.setDownloadAllEnabled(false);
		}
	}

	/**
	 * 结束
	 */
	@Override
	@WithTryCatchRuntime
	public void onFinish() {
		// Hides only the loading view; onSuccess and onFailure decide whether content or error is
		// visible.
		if (FullScreenDownloadListFragment.getLoadingView(fragment) != null) {
			FullScreenDownloadListFragment.getLoadingView(fragment).setVisibility(View.GONE);
		}
	}
}
