/*
 * On each player tick, records position data for one VideoPlayerLayer. It fills the shared play
 * state and puts it in the cache, saves the current position with the player manager, and runs any
 * pending jump. It may also request an inserted video once per feed item, then reports the tick.
 * Nothing runs when the layer has no player view.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import player.message.RalnotixMessage;
import player3.MgtvPlayer;

class VideoTickListener implements MgtvPlayer.TickListener {
    private final VideoPlayerLayer layer;

    VideoTickListener(VideoPlayerLayer videoPlayerLayer) {
        this.layer = videoPlayerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onTick(int position, int tickCount, int tickDelay) {
        if (VideoPlayerLayer.getPlayerView(this.layer) != null) {
            int i;
            int duration = VideoPlayerLayer.getPlayerView(this.layer).getDuration();
            if (VideoPlayerLayer.getPlayerView(this.layer).isPreviewMode()) {
                // In preview mode the full position adds the preview start, e.g. start 120000 plus
                // position 5000 gives 125000; otherwise it equals position.
                i = VideoPlayerLayer.getPlayerView(this.layer).getPreviewStartTime() + position;
            } else {
                i = position;
            }
            if (!(VideoPlayerLayer.getPlayState(this.layer) == null || VideoPlayerLayer.getCache(this.layer) == null)) {
                // The play state's fields carry tick data: left is position, right is duration,
                // height is the full position and top is the tick count.
                VideoPlayerLayer.getPlayState(this.layer).left = position;
                VideoPlayerLayer.getPlayState(this.layer).right = duration;
                VideoPlayerLayer.getPlayState(this.layer).height = i;
                VideoPlayerLayer.getPlayState(this.layer).top = tickCount;
                VideoPlayerLayer.getPlayState(this.layer).totalBuffering = VideoPlayerLayer.getPlayerView(this.layer).getTotalBuffering();
                VideoPlayerLayer.getCache(this.layer).put("video_tick_event", VideoPlayerLayer.getPlayState(this.layer));
                VideoPlayerLayer.callLogPositionWithInfo(this.layer, 3, "onVideoTick", "position=" + position + ", duration=" + duration + ", fullPosition=" + i + ", realDuration=" + VideoPlayerLayer.getPlayerView(this.layer).getRealDuration() + ", tickCount=" + tickCount);
            }
            if (!(VideoPlayerLayer.getVideoItem(this.layer) == null || VideoPlayerLayer.peekPlayerManager(this.layer) == null)) {
                // Saves the view's current position, not the tick's position argument, under the
                // item's video id.
                VideoPlayerLayer.peekPlayerManager(this.layer).cachePosition(0, VideoPlayerLayer.getVideoItem(this.layer).getVideoId(), VideoPlayerLayer.getPlayerView(this.layer).getCurrentPosition());
            }
            if (VideoPlayerLayer.isVcJump(this.layer)) {
                VideoPlayerLayer.callJumpInPlay(this.layer);
            }
            // Fires when tickCount times 1000 reaches duration times insertRatio; with duration
            // 60000 and ratio 0.5 the threshold is 30000, so a tick count of 30 triggers it.
            // Setting needRequestInsertData first keeps later ticks from posting again.
            if (this.layer.isFragmentShowing() && VideoPlayerLayer.getFeedItem(this.layer) != null && !VideoPlayerLayer.getFeedItem(this.layer).needRequestInsertData && 0.0f < VideoPlayerLayer.getFeedItem(this.layer).insertRatio && duration > 0 && tickCount * 1000 >= duration * VideoPlayerLayer.getFeedItem(this.layer).insertRatio) {
                VideoPlayerLayer.getFeedItem(this.layer).needRequestInsertData = true;
                this.layer.fragment.getStateObservable().post((RalnotixMessage) BeaconBuilder.obtain(RalnotixMessage.class, "ACTION_REQUEST_INSERT_VIDEO").payload(VideoPlayerLayer.getFeedItem(this.layer)).build());
            }
            if (VideoPlayerLayer.getReporter(this.layer) != null) {
                VideoPlayerLayer.getReporter(this.layer).onPlayTick(position, tickCount);
            }
        } else {
            // Returning here also skips the play record count below.
            return;
        }
        VideoPlayerLayer.incrementPlayRecordCount(this.layer);
    }
}
