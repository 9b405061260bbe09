/*
 * Declares the callbacks a playback control panel receives about progress, pause, completion and
 * visibility, plus its player and view.
 */
package com.renvivel.media;

import android.view.View;

public interface MediaControlPanel {
    void updateProgress(long currentTime, long totalTime);

    void onPaused();

    void onPlaybackComplete();

    void onShown();

    void onHidden();

    void onRestart();

    void setMediaPlayer(MediaPlayerControl player);

    View getControlView();
}
