/*
 * Handles the finish callback of the download purchase-guide dialog for one clip. If the fragment
 * still has a presenter, it records a fixed VIP location code. It then routes to the in-app web
 * page, using the purchase URL the fragment builds for the current video and this clip, with
 * ftype=10 appended.
 */
package com.rallerel.oversea.offline.ui;

import app.util7.DeviceInfo;
import route.Router;
import app.download.vip.DownloadDismissCallback;
import app.vip.report.VipPlayReporter;

public class BuyPopClickListener implements DownloadDismissCallback {
    public final DownloadListFragment fragment;
    public final String clipId;

    public BuyPopClickListener(DownloadListFragment fragment, String clipId) {
        this.fragment = fragment;
        this.clipId = clipId;
    }

    @Override
    public void onFinish() {
        if (fragment.presenter != null) {
            VipPlayReporter.setClocation("81080");
            String url = fragment.getMPPOpenVIPUrl(DeviceInfo.getUserId(), fragment.presenter.mVideoId, clipId) + "&ftype=10";
            new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", url).build().navigateFrom(fragment.getActivity());
        }
    }
}
