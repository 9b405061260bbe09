/*
 * Handles the player's completion callback for one VideoPlayerLayer. It logs, updates the player
 * status and clears the stored error extra. When a reporter exists, it closes the play report and
 * starts a new session id, which is copied into the report params, the reporter and the feed item.
 * Last, it turns off auto restart when playback is active, the view is bound as current and the
 * data manager allows auto scroll at this item's position.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.UUID;

import player3.MgtvPlayer;

class VideoCompletionListener implements MgtvPlayer.CompletionListener {
    private final VideoPlayerLayer layer;

    VideoCompletionListener(VideoPlayerLayer videoPlayerLayer) {
        this.layer = videoPlayerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onCompletion(int what, int extra) {
        VideoPlayerLayer.callLogPosition(this.layer, 3, "OnCompletion");
        VideoPlayerLayer.callUpdatePlayerStatus(this.layer, 0);
        if (!(VideoPlayerLayer.getPlayerView(this.layer) == null || VideoPlayerLayer.getPlayerView(this.layer).getReportParams() == null)) {
            // Reset to 0 because the play ended without error; VideoErrorListener writes the
            // failing extra into this same field.
            VideoPlayerLayer.getPlayerView(this.layer).getReportParams().setLastErrorCodeExtra(0);
        }
        if (VideoPlayerLayer.getReporter(this.layer) != null) {
            VideoPlayerLayer.getReporter(this.layer).onPlayCompletion();
            // The new id is made right after onPlayCompletion, so the next play of this layer is
            // reported under a fresh session; the same string goes to the three places below.
            this.layer.videoSession = UUID.randomUUID().toString();
            if (!(VideoPlayerLayer.getPlayerView(this.layer) == null || VideoPlayerLayer.getPlayerView(this.layer).getReportParams() == null)) {
                VideoPlayerLayer.getPlayerView(this.layer).getReportParams().setVideoSession(this.layer.videoSession);
            }
            VideoPlayerLayer.getReporter(this.layer).setSpType(this.layer.videoSession);
            if (VideoPlayerLayer.getFeedItem(this.layer) != null) {
                VideoPlayerLayer.getFeedItem(this.layer).splayId = this.layer.videoSession;
            }
        }
        if (this.layer.fragment.isPlaybackActive() && VideoPlayerLayer.callIsBindCurrent(this.layer, VideoPlayerLayer.getPlayerView(this.layer)) && RalnotixDataManager.getInstance().conformAutoScroll(VideoPlayerLayer.getItemPosition(this.layer))) {
            VideoPlayerLayer.getPlayerView(this.layer).setAutoRestart(false);
        }
    }
}
