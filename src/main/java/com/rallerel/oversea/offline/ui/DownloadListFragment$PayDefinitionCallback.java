/*
 * Reacts to the dismissal of a VIP dialog for one clip by opening a VIP purchase page. It builds
 * the open-VIP URL from the presenter's video id and the stored clip id, appends ftype=10, and
 * routes to the web activity with that URL.
 */
package com.rallerel.oversea.offline.ui;

import j.l.c.p.g.vipdialog.DismissListener;
import app.base.report.event.vip.VipReportHelper;
import app.router2.Router;
import app.pay2.PayUrls;

public class DownloadListFragment$PayDefinitionCallback implements DismissListener {

    public final DownloadListFragment fragment;

    public final String clipId;

    public DownloadListFragment$PayDefinitionCallback(DownloadListFragment fragment, String clipId) {
        this.fragment = fragment;
        this.clipId = clipId;
    }

    @Override
    public void onDismiss() {
        // Without a presenter there is no video id to build the URL from, so nothing opens.
        if (DownloadListFragment.getPresenter(fragment) == null) {
            return;
        }
        // The report entrance is set before navigation, so it is in place when the page opens.
        VipReportHelper.setEntrance("81080");
        String url = DownloadListFragment.getMPPOpenVIPUrl(fragment, PayUrls.getOpenVipUrl(), DownloadListFragment.getPresenter(fragment).mVideoId, clipId);
        String resultUrl = url + "&ftype=10";
        new Router.Builder().path("/xweb/XWebActivity")
                .withString("url", resultUrl).build().navigate(fragment.getHostActivity());
    }
}
