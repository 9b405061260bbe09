/*
 * Handles each playback start. The first start creates and sends a play report, and later starts
 * resume the existing ticker. It then updates view state: it marks playback as started, shows the
 * controls, hides the loading and error views, and refreshes the collect status.
 */
package com.cyvenor.ui.channel.selected;

import android.app.Activity;
import android.view.View;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.utils.PlayStatisticsReporter;

class FeedImageVideoPreviewView$9 implements IVideoView.OnStartListener {
    FeedImageVideoPreviewView view;
    FeedImageVideoPreviewView$9(FeedImageVideoPreviewView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        // Keeping the screen on needs an Activity. Other contexts skip it.
        if (view.getContext() instanceof Activity) {
            ScreenUtil.keepScreenOn((Activity) view.getContext());
        }

        view.videoStatistics.setPaused(false);

        // A ticker state of 0 is treated as a first start, which gets a new reporter and
        // ticker.start. Any other state resumes the existing ticker without reporting again.
        if (view.ticker.getState() == 0) {
            // When reportConfig is null, an empty id is passed along with the null config.
            view.playStatistics = new PlayStatisticsReporter(view.reportConfig == null ? "" : view.reportConfig.id, view.reportConfig);
            view.playStatistics.setPreviewMode(true);
            view.playStatistics.setFromPageId(GlobalConfig3.getInstance().fpid);
            view.playStatistics.setFromPageName(GlobalConfig3.getInstance().fpn);
            view.playStatistics.setVideoView(view.videoView);
            view.playStatistics.setPartId(view.previewData.partId);
            view.playStatistics.setVideoId(view.previewData.videoId);
            view.playStatistics.setSourceEntity(view.sourceEntity);
            view.playStatistics.setRouterInfo(view.routerInfo);
            view.playStatistics.setPlayUrl(view.playUrl);
            view.playStatistics.setAutoPlay(view.autoPlay);
            view.playStatistics.report();
            view.ticker.start();
        } else {
            view.ticker.resume();
        }

        view.started = true;
        view.controlsShown = true;
        // playState 1 is the value this view uses while the video is playing.
        view.playState = 1;
        view.loadingView.setVisibility(View.GONE);
        view.refreshControlVisible();
        // The collect check runs before updateCollectStatus, so the indicator is redrawn after the
        // check is issued.
        view.checkVideoAddedCollect();
        view.updateCollectStatus();
        view.hideErrorView();

    }

}
