/*
 * Handles the end of preview playback. It stops the progress ticker and lets the screen turn off
 * again. Then it either reports a player error for certain completion codes or treats the run as a
 * normal finish, which replays or advances and then closes out the preview.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.app.Activity;

import com.rallerel.media.widget.IVideoView;

import app.util7.Logger2;
import app.util7.ScreenUtil;

public class CompletionListener implements IVideoView.OnCompletionListener {

    public final VideoPreviewView view;

    public CompletionListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(int ext, int extra) {
        if (VideoPreviewView.getTicker(view) != null) {
            VideoPreviewView.getTicker(view).stop();
        }

        // Screen-off is only released when the view's context is an Activity.
        if (VideoPreviewView.getContext(view) instanceof Activity) {
            ScreenUtil.allowScreenOff((Activity) VideoPreviewView.getContext(view));
        }

        // these codes mean playback ended abnormally; handled as an error and retried
        if (ext == 30011 || ext == 30020 || ext == 30030 || ext == 30031 || ext == 30032) {
            VideoPreviewView.setRetryReason(view, "异常结束，重试二层");
            VideoPreviewView.reportPlayerError(view, ext, extra);

        } else {
            // A normal finish removes this item's URL from the played-URL set and resets the retry
            // count to 0.
            VideoPreviewView.getPlayedUrls(view).remove(VideoPreviewView.getCurrentItem(view).url);
            VideoPreviewView.setRetryCount(view, 0);

            if (VideoPreviewView.isAutoReplay(view)) {
                Logger2.debug("VideoPreviewView", "onCompletion and autoreplay");
                view.player.start();
            } else {
                VideoPreviewView.playNext(view);
            }

            // finishPreview runs on both branches, after the replay has started or playNext has
            // been called, and before the callback's onPlayCompletion.
            VideoPreviewView.finishPreview(view);
            if (VideoPreviewView.getPlaybackCallback(view) != null) {
                VideoPreviewView.getPlaybackCallback(view).onPlayCompletion();
            }

        }
    }
}
