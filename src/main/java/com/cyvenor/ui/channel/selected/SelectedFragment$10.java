/*
 * Receives the channel ad response, stores its data on the fragment and decides whether to show
 * the top ad now. On the first load the ad's pop strategy alone decides. On later loads the
 * refresh strategy, in hours, sets how long must pass since the last top ad. After each request,
 * whether it succeeded or not, the callback records whether the top ad view is visible and, while
 * the fragment is visible, queues message 70 five minutes out.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelAdEntity;
import com.cyvenor.task.http.HttpResponseObject;

class SelectedFragment$10 extends ImgoHttpCallBack<ChannelAdEntity> {
    final /* synthetic */ SelectedFragment fragment;

    SelectedFragment$10(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void previewCache(ChannelAdEntity resultData) {
    }

    @Override
    @WithTryCatchRuntime
    public void success(ChannelAdEntity resultData) {
        // A null response or null data leaves the previous adData and the top ad untouched.
        if (resultData != null && resultData.data != null) {
            this.fragment.adData = resultData.data;
            this.fragment.showPolitic();
            if (this.fragment.adData != null && this.fragment.adData.ad != null) {
                // A positive override replaces the server's refresh strategy; zero or less keeps
                // the server value.
                if (this.fragment.adRefreshOverride > 0.0f) {
                    this.fragment.adData.ad.adRefreshStrategy = this.fragment.adRefreshOverride;
                }
                // On later loads, adRefreshStrategy 0.5 gives a threshold of 0.5*60*60*1000 =
                // 1,800,000 ms. The top ad then shows once 30 minutes have passed since
                // lastTopAdShowTime, or at once while that time is still 0. A strategy of 0 or
                // less never shows the ad on a later load.
                if (this.fragment.loadCount == 1) {
                    if (this.fragment.adData.ad.adPopStrategy == 1) {
                        this.fragment.showTopAd();
                    }
                } else if (this.fragment.adData.ad.adRefreshStrategy > 0.0f && (this.fragment.lastTopAdShowTime == 0L || System.currentTimeMillis()
                        - this.fragment.lastTopAdShowTime >= this.fragment.adData.ad.adRefreshStrategy * 60.0f * 60.0f * 1000.0f)) {
                    // refresh strategy is given in hours
                    this.fragment.showTopAd();
                }
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject res, Object resultData, Throwable e) {
        // Visibility 0 is View.VISIBLE, so adReady is true only when the banner view exists and is
        // currently shown.
        this.fragment.adReady = this.fragment.rlTopAd != null && this.fragment.rlTopAd.getVisibility() == 0;
        super.onPostExecute(res, resultData, e);
        // 300000 ms is five minutes; no delayed message is queued while the fragment is not
        // visible.
        if (this.fragment.isFragmentVisible) {
            this.fragment.sendDelayedMessage(70, 300000L);
        }
    }
}
