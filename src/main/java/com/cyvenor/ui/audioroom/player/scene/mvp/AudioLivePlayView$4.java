/*
 * Pushes text from the live audio player into one TextView. A null TextView turns every update
 * into a no-op.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.widget.TextView;

/**
 * 文本更新回调
 */
class AudioLivePlayView$4 implements LiveAudioPlayer.TextListener {
    final AudioLivePlayView playView;
    final TextView textView;

    AudioLivePlayView$4(AudioLivePlayView audioLivePlayView, TextView textView) {
        this.playView = audioLivePlayView;
        this.textView = textView;
    }

    @Override
    public void onText(String str) {
        if (this.textView != null) {
            this.textView.setText(str);
        }
    }
}
