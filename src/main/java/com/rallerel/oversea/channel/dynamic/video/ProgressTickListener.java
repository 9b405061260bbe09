/*
 * On each ticker tick, passes likeImage's position, the tick second and the ticker's tick time to
 * the play listener, and for huge-ad videos notifies HugeMananger once playback is past the
 * middle.
 */
package com.rallerel.oversea.channel.dynamic.video;

import com.rallerel.media.player.utils.ExTicker;
import com.rallerel.oversea.business.ad.huge.HugeMananger;

public class ProgressTickListener implements ExTicker.onTickListener {
    private final VideoPreviewView previewView;

    public ProgressTickListener(VideoPreviewView view) {
        previewView = view;
    }

    @Override
    public void onTick(int second) {
        if (VideoPreviewView.getPlayListener(previewView) != null && previewView.likeImage != null) {
            int progress = previewView.likeImage.getCurrentPosition();
            VideoPreviewView.getPlayListener(previewView).onTick(progress, second, VideoPreviewView.getTicker(previewView).getTickTime());
        }
        if (VideoPreviewView.getPreviewData(previewView) != null && VideoPreviewView.isHugeAdVideo(previewView)) {
            // The halfway test fires on every tick past the midpoint, not just the first: with a
            // duration of 30000, each tick from position 15000 onward calls
            // onHugeSmallVideoMiddle.
            if (previewView.likeImage != null && previewView.likeImage.getCurrentPosition() >= previewView.likeImage.getDuration() * 0.5f) {
                HugeMananger.getInstance().onHugeSmallVideoMiddle();
            }
        }
    }
}
