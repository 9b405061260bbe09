/*
 * Turns any player error into a retry-tagged report: it records a retry reason, passes the code
 * and extra value to the preview's error reporting, and marks the error as consumed.
 */
package com.rallerel.oversea.channel.dynamic.video;

import com.rallerel.media.widget.IVideoView;

public class ErrorListener implements IVideoView.OnErrorListener {

    public final VideoPreviewView view;

    public ErrorListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public boolean onError(int errorCode, int errorExt) {
        VideoPreviewView.setRetryReason(view, "播放出错，重试二层");
        VideoPreviewView.reportPlayerError(view, errorCode, errorExt);
        // Returning true tells the player that the error was handled here.
        return true;
    }
}
