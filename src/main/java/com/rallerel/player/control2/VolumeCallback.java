package com.rallerel.player.control2;

/**
 * The render listener a DLNA cast session tells of play, resume, pause, seek and volume.
 */
public interface VolumeCallback {

    void onDlnaPlay();

    void onVolumeDown();

    void onGestureEnd();

    void onVolumeChanged(int value);

    void onBrightnessChanged(int value);
}
