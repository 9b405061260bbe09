/*
 * Dialog completion callback that opens a pay web page through the router at /xweb/XWebActivity.
 * Unlike VideoWebPageOpenCallback, it uses a video id and cid given at construction instead of
 * reading them from the presenter. The type field selects which statistic is reported and which
 * ftype value is appended.
 */
package com.rallerel.oversea.play.vod.download;

import app.download.vip.DialogCallback;

import i5.StatisticsReporter;

import im.Router;

import vv.ClickBinding;

public class WebPageOpenCallback implements DialogCallback {
	/**
	 * fragment
	 */
	private final FullScreenDownloadListFragment fragment;
	/**
	 * type
	 */
	private final int type;
	/**
	 * videoId
	 */
	private final String videoId;
	/**
	 * cid
	 */
	private final String cid;

	/**
	 * @param fragment fragment
	 * @param type     type
	 * @param videoId  videoId
	 * @param cid      cid
	 */
	public WebPageOpenCallback(FullScreenDownloadListFragment fragment, int type, String videoId, String cid) {
		this.fragment = fragment;
		this.type = type;
		this.videoId = videoId;
		this.cid = cid;
	}

	@Override
	public void onComplete() {
		// Type 0 reports 80602 and appends ftype=6, the same suffix VideoWebPageOpenCallback adds.
		if (type == 0) {
			StatisticsReporter.report("80602");
			String openUrl = FullScreenDownloadListFragment.buildPayUrl(fragment, ClickBinding.getBaseUrl(), videoId, cid);
			openUrl += "&ftype=6";
			new Router.RouteBuilder().setPath("/xweb/XWebActivity").putString("url", openUrl).build().navigate(fragment.getHostActivity());
		} else if (type == 1) {
			StatisticsReporter.report("81081");
			String openUrl = FullScreenDownloadListFragment.buildPayUrl(fragment, ClickBinding.getBaseUrl(), videoId, cid);
			openUrl += "&ftype=10";
			new Router.RouteBuilder().setPath("/xweb/XWebActivity").putString("url", openUrl).build().navigate(fragment.getHostActivity());
		}
	}
}
