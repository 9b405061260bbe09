/*
 * Called when a download dialog finishes. It opens XWebActivity with a VIP URL that the fragment
 * builds for the current environment, the stored video id and the title. pageType chooses both the
 * click location that is set and the ftype that is appended: 0 gives 80602 and ftype=6, 1 gives
 * 81081 and ftype=10, and any other value does nothing.
 */
package com.rallerel.oversea.play.vod.download;

import a20.AppEnv;

import route.Router;

import app.vip.report.VipPlayReporter;

import app.download.vip.DownloadDismissCallback;

public class WebPageOpenListener implements DownloadDismissCallback {
    public final FullScreenDownloadListFragment fragment;
    public final int pageType;
    public final String videoId;
    public final String title;

    public WebPageOpenListener(FullScreenDownloadListFragment fragment, int pageType, String videoId, String title) {
        this.fragment = fragment;
        this.pageType = pageType;
        this.videoId = videoId;
        this.title = title;
    }

    @Override
    public void onFinish() {
        if (this.pageType == 0) {
            VipPlayReporter.setClocation("80602");
            // The suffix starts with "&", so it relies on the URL from invokeGetMppOpenVipUrl
            // already having a query string. Without one, ftype would not be read as a parameter.
            String url = FullScreenDownloadListFragment.invokeGetMppOpenVipUrl(fragment, AppEnv.current(), videoId, title) + "&ftype=6";
            new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigate(fragment.getActivity());

        } else if (this.pageType == 1) {
            VipPlayReporter.setClocation("81081");
            String url = FullScreenDownloadListFragment.invokeGetMppOpenVipUrl(fragment, AppEnv.current(), videoId, title) + "&ftype=10";
            new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigate(fragment.getActivity());

        }
    }
}
