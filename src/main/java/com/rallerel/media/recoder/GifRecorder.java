package com.rallerel.media.recoder;

import com.rallerel.media.widget.IVideoView;

/**
 * Records moving pictures (GIF) from a video view's render view.
 */
public class GifRecorder {

    private final IVideoView mVideoView;

    public GifRecorder(IVideoView videoView) {
        mVideoView = videoView;
    }
}
