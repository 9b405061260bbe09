/*
 * Dismiss callback that, on finish, builds the VIP page address from the user id, the presenter's
 * video id and the given url, then opens it in the XWeb activity.
 */
package com.rallerel.oversea.play.vod.download;

import account.UserHelper;

import app.vip.report.VipPlayReporter;

import route.Router;

import app.download.vip.DownloadDismissCallback;

public class OpenWebPageListener implements DownloadDismissCallback {
    private final FullScreenDownloadListFragment fragment;
    private final String url;

    public OpenWebPageListener(FullScreenDownloadListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onFinish() {
        // Nothing happens without a presenter, because both the video id and the route depend on
        // it.
        if (null != fragment.presenter) {
            // The report location is set before navigation, so the VIP reporter already holds it
            // when the page opens.
            VipPlayReporter.setClocation("80601");
            String redirectLocalUrl = fragment.getMppOpenVipUrl(UserHelper.getUserId(), fragment.presenter.mVideoId, url);
            // "&ftype=6" is appended as a further query parameter to whatever getMppOpenVipUrl
            // returned.
            String requestUrl = redirectLocalUrl + "&ftype=6";
            new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                    .withString("url", requestUrl)
                    .build().navigateFrom(fragment.getActivity());
        }
    }
}
