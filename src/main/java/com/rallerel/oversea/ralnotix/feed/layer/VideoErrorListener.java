/*
 * Handles player errors for one VideoPlayerLayer: it logs the what and extra codes, passes them to
 * the layer's error-string handling and CDN error report, sets the player status, and records
 * extra in the report params.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import player3.MgtvPlayer;

class VideoErrorListener implements MgtvPlayer.ErrorListener {
    private final VideoPlayerLayer layer;

    VideoErrorListener(VideoPlayerLayer videoPlayerLayer) {
        this.layer = videoPlayerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onError(int what, int extra) {
        VideoPlayerLayer.callLogPosition(this.layer, 3, "onError,what=" + what + ",extra=" + extra);
        VideoPlayerLayer.callHandleErrorString(this.layer, what, extra);
        VideoPlayerLayer.callUpdatePlayerStatus(this.layer, 4);
        if (!(VideoPlayerLayer.getPlayerView(this.layer) == null || VideoPlayerLayer.getPlayerView(this.layer).getReportParams() == null)) {
            VideoPlayerLayer.getPlayerView(this.layer).getReportParams().setLastErrorCodeExtra(extra);
        }
        VideoPlayerLayer.callReportCdnError(this.layer, what, extra);
        // Always returns true, whatever the what and extra values.
        return true;
    }
}
