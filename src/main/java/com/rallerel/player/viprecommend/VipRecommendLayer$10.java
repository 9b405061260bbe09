/*
 * Drives the promotion's visible countdown: each tick refreshes the countdown label and copies the
 * player's current volume into the layer's mute state and icon, and expiry ends the promotion
 * through skipToNextProcess.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.utils.CountDownTimer2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VipRecommendLayer$10 extends CountDownTimer2 {
    final VipRecommendLayer layer;
    final String text;

    VipRecommendLayer$10(VipRecommendLayer this$0, long millisInFuture, long countDownInterval, String text) {
        super(millisInFuture, countDownInterval);
        layer = this$0;
        this.text = text;
    }

    @Override
    @WithTryCatchRuntime
    public void onTick(long millisUntilFinished) {
        // Seconds left are whole and truncated, so 4999 ms gives 4; the label is refreshed on
        // every tick even when no player exists.
        layer.displayTimeView.setText(String.format("", millisUntilFinished / 1000L, text));
        if (layer.player == null) {
            return;
        }
        int volume = layer.player.getVolume();
        // A volume of zero counts as muted; only a positive volume is stored in savedVolume, so
        // unmuting later restores the last audible level.
        layer.volumeOn = volume > 0;
        if (layer.volumeOn) {
            layer.savedVolume = volume;
        }
        if (layer.voiceView != null) {
            layer.voiceView.setSelected(!layer.volumeOn);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onFinish() {
        layer.log("CountDownTimer -> onFinish");
        layer.skipToNextProcess();
    }
}
