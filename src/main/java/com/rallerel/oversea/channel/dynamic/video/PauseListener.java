/*
 * Reacts to the player pausing: it stops the player controller if that controller exists and
 * reports playing, and it lets the screen turn off again when the context is an Activity.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.app.Activity;

import com.rallerel.media.widget.IVideoView;

import app.util7.ScreenUtil;

public class PauseListener implements IVideoView.OnPauseListener {

    public final VideoPreviewView view;

    public PauseListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onPause() {
        // The isPlaying check means a repeated pause does not stop an already stopped controller
        // again.
        if (VideoPreviewView.getPlayerController(view) != null && VideoPreviewView.getPlayerController(view).isPlaying()) {
            VideoPreviewView.getPlayerController(view).stop("", false);
        }
        if (VideoPreviewView.getContext(view) instanceof Activity) {
            ScreenUtil.allowScreenOff((Activity) VideoPreviewView.getContext(view));
        }
    }
}
