/*
 * Feeds playback position and duration to PlaybackReporter from an attached IVideoView, using the
 * superclass values while no view is set. It also reports a seek position the caller stores, which
 * stands in for the last buffer duration.
 */
package com.cyvenor.ui.channel.utils;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;

public class PreviewVideoPlayer extends PlaybackReporter {

    private IVideoView videoView;
    private long seekPosition2;

    public PreviewVideoPlayer(String ctnK) {
        super(ctnK);
    }

    public PreviewVideoPlayer(String ctnK, VideoPreviewManager.PreviewCallback2 callback) {
        super(ctnK, callback);
    }

    public void setVideoView(IVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    protected int getCurrentPosition2() {
        return videoView != null ? videoView.getCurrentPosition() : super.getCurrentPosition2();
    }

    @Override
    protected int getDuration() {
        return videoView != null ? videoView.getDuration() : super.getDuration();
    }

    @Override
    protected long getLastBufferDuration() {
        // Returns whatever setSeekPosition last stored, and 0 before it has been called.
        return seekPosition2;
    }

    public void setSeekPosition(long position) {
        this.seekPosition2 = position;
    }
}
