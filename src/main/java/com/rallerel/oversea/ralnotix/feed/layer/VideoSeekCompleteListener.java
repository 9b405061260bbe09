/*
 * After a seek completes, resumes the layer's player and, when an event bus exists, posts a
 * seek-complete event typed for the barrage.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import player.message.VideoAdMessage;
import player3.MgtvPlayer;

class VideoSeekCompleteListener implements MgtvPlayer.SeekCompleteListener {
    private final VideoPlayerLayer layer;

    VideoSeekCompleteListener(VideoPlayerLayer videoPlayerLayer) {
        this.layer = videoPlayerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onSeekComplete() {
        VideoPlayerLayer.callLogPosition(this.layer, 3, "OnSeekComplete");
        // Resume runs before the event is posted, whether or not an event bus is present.
        VideoPlayerLayer.callResumePlayer(this.layer);
        if (VideoPlayerLayer.getEventBus(this.layer) != null) {
            VideoPlayerLayer.getEventBus(this.layer).post(BeaconBuilder.obtain(VideoAdMessage.class, "video_seek_complete_event").type("type_video_barrage").build());
        }
    }
}
