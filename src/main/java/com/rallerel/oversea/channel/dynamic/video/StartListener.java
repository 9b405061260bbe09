/*
 * Runs when the player starts. If the player's URL is not the current item's URL, it pauses at
 * once. Otherwise it unpauses the controller, keeps the screen on for an Activity context, starts
 * or resumes the progress ticker, and notifies the playback callback.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.app.Activity;
import android.text.TextUtils;

import com.rallerel.media.widget.IVideoView;

import app.util7.ScreenUtil;

public class StartListener implements IVideoView.OnStartListener {

    public final VideoPreviewView view;

    public StartListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // TextUtils.equals treats two nulls as equal and null against a non-null value as unequal.
        if (!TextUtils.equals(VideoPreviewView.getCurrentPlayUrl(view), VideoPreviewView.getCurrentItem(view).url)) {
            //url 与当前完全不一致
            view.player.pause();
            return;
        }

        if (VideoPreviewView.getPlayerController(view) != null) {
            VideoPreviewView.getPlayerController(view).setPaused(false);
        }

        if (VideoPreviewView.getContext(view) instanceof Activity) {
            ScreenUtil.keepScreenOn((Activity) VideoPreviewView.getContext(view));
        }

        // A tick count of 0 means the ticker has not counted yet, so it starts. Otherwise it
        // resumes and keeps counting from where it paused.
        if (VideoPreviewView.getTicker(view).getTickCount() == 0) {
            VideoPreviewView.getTicker(view).start();
        } else {
            VideoPreviewView.getTicker(view).resume();
        }

        if (VideoPreviewView.getPlaybackCallback(view) != null) {
            VideoPreviewView.getPlaybackCallback(view).onStart();
        }
    }
}
