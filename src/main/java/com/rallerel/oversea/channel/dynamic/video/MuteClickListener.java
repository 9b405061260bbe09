/*
 * Toggles preview mute on click. The new state is the inverse of the button's selected flag. It is
 * saved under a preference key, mirrored back onto the button and applied to the player's volume.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.view.View;

import app.util7.PrefsKeys;

public class MuteClickListener implements View.OnClickListener {

    public final VideoPreviewView view;

    public MuteClickListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The button's selected flag is what gets flipped; for example, selected=false gives
        // muted=true.
        VideoPreviewView.setMuted(view, !VideoPreviewView.getMuteButton(view).isSelected());
        PrefsKeys.putBoolean("sp_key_preview_mute", VideoPreviewView.isMuted(view));
        VideoPreviewView.getMuteButton(view).setSelected(VideoPreviewView.isMuted(view));

        if (VideoPreviewView.isMuted(view)) {
            view.player.setVolume(0f, 0f);
        } else {
            // Unmuting restores the stored volume on both channels instead of a fixed level.
            view.player.setVolume(VideoPreviewView.getVolume(view), VideoPreviewView.getVolume(view));
        }
    }
}
