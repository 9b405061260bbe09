/*
 * Dialog completion callback that, when the fragment has a presenter, reports statistic 80601 and
 * routes to /xweb/XWebActivity with a pay URL. The URL is built from the base URL, the presenter's
 * video id and the stored cid.
 */
package com.rallerel.oversea.play.vod.download;

import app.download.vip.DialogCallback;

import i5.StatisticsReporter;

import im.Router;

import vv.ClickBinding;

public class VideoWebPageOpenCallback implements DialogCallback {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;
	/**
	 * cid
	 */
	private final String cid;

	/**
	 * @param fragment fragment
	 * @param cid      cid
	 */
	public VideoWebPageOpenCallback(FullScreenDownloadListFragment fragment, String cid) {
		this.fragment = fragment;
		this.cid = cid;
	}

	@Override
	public void onComplete() {
		// The video id comes from the presenter, so without one nothing is reported or opened.
		if (fragment.presenter != null) {
			StatisticsReporter.report("80601");
			String openUrl = FullScreenDownloadListFragment.buildPayUrl(fragment, ClickBinding.getBaseUrl(), fragment.presenter.mVideoId, cid);
			// The parameter is appended with a leading ampersand, which assumes the built pay URL
			// already carries a query string.
			openUrl += "&ftype=6";
			new Router.RouteBuilder().setPath("/xweb/XWebActivity").putString("url", openUrl).build().navigate(fragment.getHostActivity());
		}
	}
}
