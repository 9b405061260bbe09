/*
 * On each ticker tick, passes the player's position, the tick count and the tick interval to the
 * playback callback. In loop mode it also notifies the ad manager once the position reaches half
 * the duration.
 */
package com.rallerel.oversea.channel.dynamic.video;

import com.rallerel.media.player.utils.ExTicker;
import com.rallerel.oversea.business.ad.huge.HugeMananger;

public class PlayProgressListener implements ExTicker.onTickListener {

    public final VideoPreviewView view;

    public PlayProgressListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onTick(int tickCount) {
        if (VideoPreviewView.getPlaybackCallback(view) != null && view.player != null) {
            VideoPreviewView.getPlaybackCallback(view).onTick(view.player.getCurrentPosition(),
                    tickCount, VideoPreviewView.getTicker(view).getTickTime());
        }

        // notify once playback has reached the middle of the video
        if (VideoPreviewView.getCurrentItem(view) != null && VideoPreviewView.isLoopMode(view) &&
                view.player != null && view.player.getCurrentPosition() >= view.player.getDuration() * 0.5f) {
            // The check runs on every tick, so once past half (for example 30000 of 60000 ms) this
            // call repeats on each later tick.
            HugeMananger.getInstance().onHugeSmallVideoMiddle();
        }

    }
}
