/*
 * Drives the close countdown. Each tick rewrites the countdown text and keeps the layer's mute
 * state in line with the player's actual volume, and the finish ends the promotion through
 * skipToNextProcess.
 */
package com.rallerel.oversea.play.player.layer;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.player.util.CountDownTimer2;

class PlayCountDownTimer extends CountDownTimer2 {

    public final VipRecommendLayer layer;
    public final String text;

    PlayCountDownTimer(VipRecommendLayer layer, long millisInFuture, long interval, String text) {
        super(millisInFuture, interval);
        this.layer = layer;
        this.text = text;
    }

    @Override
    @WithTryCatchRuntime
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, by integer division; e.g. 14600 ms with the label Close shows "14
        // Close".
        layer.timeText.setText(String.format("%1$s %2$s", millisUntilFinished / 1000, text));
        if (layer.player == null) {
            return;
        }
        int volume = layer.player.getVolume();
        layer.volumeOn = (volume > 0);
        // Only a nonzero volume is saved, so a mute from outside still leaves the last audible
        // level for unmuting.
        if (layer.volumeOn) {
            layer.volumeLevel = volume;
        }
        if (layer.voiceIcon != null) {
            layer.voiceIcon.setSelected(!layer.volumeOn);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFinish() {
        layer.log("CountDownTimer -> onFinish");
        layer.skipToNextProcess();
    }

}
