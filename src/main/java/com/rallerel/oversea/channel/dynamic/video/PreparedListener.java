/*
 * Runs when the player has prepared its media. It reports a plain CDN event for the current
 * source. It starts playback if the preview is showing and either the player's URL matches the
 * current item or loop mode is on. Finally it reports the time since the consume start stamp.
 */
package com.rallerel.oversea.channel.dynamic.video;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.report.ReportEvents;

import app.video.preview.CdnReportHelper;

public class PreparedListener implements IVideoView.OnPreparedListener {

    public final VideoPreviewView view;

    public PreparedListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onPrepared() {
        if (VideoPreviewView.getCurrentSource(view) != null) {
            String playId = VideoPreviewView.getPlayId(view);
            CdnReportHelper.reportPlainEvent(VideoPreviewView.getCurrentSource(view).definition, false, VideoPreviewView.getReportKey(view), playId);
        }

        // The URL match keeps a prepare for a URL that no longer belongs to the current item from
        // starting playback; loop mode skips the match.
        if (VideoPreviewView.isShowing(view) && ((VideoPreviewView.getCurrentPlayUrl(view) != null &&
                VideoPreviewView.getCurrentPlayUrl(view).equals(VideoPreviewView.getCurrentItem(view).url))
                || VideoPreviewView.isLoopMode(view))) {
            view.player.start();
        }

        if (VideoPreviewView.getConsumeStartTime(view) > 0) {
            final long duration = System.currentTimeMillis() - VideoPreviewView.getConsumeStartTime(view);
            if (duration > 0) {
                ReportEvents.INSTANCE.VodPlayConsumeReport("ChannelAutoPlayer-3-Consume",
                        (int) duration);
            }
            // Resetting the stamp to 0 means later prepares skip the report. For example, a stamp
            // of 5000 and a current time of 5800 report 800 ms once.
            VideoPreviewView.setConsumeStartTime(view, 0);
        }
    }
}
