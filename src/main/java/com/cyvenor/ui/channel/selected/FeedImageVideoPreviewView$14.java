/*
 * Seek bar listener that shows the target time while the user drags and seeks the player when the
 * drag ends. The video id captured at touch start keeps the seek from being applied to a different
 * video bound during the drag.
 */
package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;
import android.widget.SeekBar;

import com.rallerel.player.utils.PlayerUtil;

class FeedImageVideoPreviewView$14 implements SeekBar.OnSeekBarChangeListener {
    private String videoId;
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$14(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Clears all pending handler callbacks and messages, so nothing posted earlier fires in
        // the middle of a drag.
        this.view.handler.removeCallbacksAndMessages(null);
        if (this.view.previewData != null) {
            this.videoId = this.view.previewData.videoId;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.view.previewData != null && TextUtils.equals(this.videoId, this.view.previewData.videoId) && this.view.controlsShown) {
            // Maps the bar position to a time using long arithmetic, so the product cannot
            // overflow an int; a duration of 600000 ms at progress 250 of max 1000 seeks to 150000
            // ms.
            this.view.videoView.seekTo((int) ((((long) this.view.videoView.getDuration()) * ((long) seekBar.getProgress())) / ((long) seekBar.getMax())));
            this.view.videoView.start();
            this.view.hideControlWithDelay();
        }
        // The view goes back into PreviewManager whether or not the seek happened.
        FeedImageVideoPreviewView.PreviewManager.put(this.view);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = (long) this.view.videoView.getDuration();
            // Uses the same proportion as the seek, but only for the time labels and only for
            // changes the user makes.
            long current = (((long) progress) * duration) / ((long) seekBar.getMax());
            if (this.view.currentTimeView != null) {
                this.view.currentTimeView.setText(PlayerUtil.formatTime((int) current));
            }
            if (this.view.durationView != null) {
                this.view.durationView.setText(PlayerUtil.formatTime((int) duration));
            }
        }
    }
}
