/*
 * Handles the player's pause callback for one VideoPlayerLayer: it logs, updates the player
 * status, tells the reporter of the pause, and may send an ad control message.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import com.teltenix.ads.api.NoticeControlEvent;
import player.message.VideoAdMessage;
import player3.MgtvPlayer;

class VideoPauseListener implements MgtvPlayer.PauseListener {
    private final VideoPlayerLayer layer;

    VideoPauseListener(VideoPlayerLayer videoPlayerLayer) {
        this.layer = videoPlayerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        VideoPlayerLayer.callLogPosition(this.layer, 3, "OnPause");
        VideoPlayerLayer.callUpdatePlayerStatus(this.layer, 3);
        if (VideoPlayerLayer.getReporter(this.layer) != null) {
            VideoPlayerLayer.getReporter(this.layer).onPlayPause();
        }
        // The pause-player ad control message goes out only when the pause came from a click on
        // play/pause, the fragment is visible and an event bus exists; other pauses only update
        // status and reporting.
        if (VideoPlayerLayer.isPlayPauseClicked(this.layer) && this.layer.fragment != null && this.layer.fragment.isVisible() && VideoPlayerLayer.getEventBus(this.layer) != null) {
            VideoPlayerLayer.getEventBus(this.layer).post((VideoAdMessage) BeaconBuilder.obtain(VideoAdMessage.class, "msg_notice_ad_control").payload(NoticeControlEvent.PAUSEPLAYER).type("type_video_ad").build());
        }
    }
}
