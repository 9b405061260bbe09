/*
 * Ticker listener that, on each tick, reads the player position into savedPosition and passes it
 * on to playStatistics, the seek bar, the current-time label and the feed callback.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.player.utils.ExTicker;
import com.rallerel.player.utils.PlayerUtil;

class FeedImageVideoPreviewView$19 implements ExTicker.OnTickListener {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$19(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void onTick(int tickTime) {
        // The position is read once per tick, so every consumer below sees the same value, and
        // savedPosition keeps the last ticked position on the view.
        this.view.savedPosition = this.view.videoView.getCurrentPosition();
        if (this.view.playStatistics != null) {
            this.view.playStatistics.onTick(this.view.savedPosition, tickTime, this.view.ticker.getElapsedTime());
        }
        this.view.refreshSeekBar(this.view.savedPosition, this.view.videoView.getDuration());
        this.view.currentTimeView.setText(PlayerUtil.formatTime(this.view.savedPosition));
        if (this.view.feedCallback != null) {
            this.view.feedCallback.progress(this.view.savedPosition, this.view.videoView.getDuration(), this.view.previewData);
        }
    }
}
