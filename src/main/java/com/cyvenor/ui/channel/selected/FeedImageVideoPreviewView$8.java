/*
 * Runs when the video is prepared. It either abandons playback or resumes from a saved position
 * and starts playing.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.media.widget.IVideoView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class FeedImageVideoPreviewView$8 implements IVideoView.OnPreparedListener {
    FeedImageVideoPreviewView view;
    FeedImageVideoPreviewView$8(FeedImageVideoPreviewView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onPrepared() {
        // Playback must not start if the view was detached or the user paused while preparing. It
        // falls back to idle instead.
        if (!view.attached || view.userPaused) {
            view.resetToIdle();
            return;
        }

        // A position of 0 means start from the beginning, so the seek is skipped.
        if (view.savedPosition != 0) {
            view.videoView.seekTo(view.savedPosition);
        }

        ImmersiveControlPanel.updateDefinition(view.routerInfo.definition, false, view.playUrl);
        view.videoView.start();
    }

}
