/*
 * Declares the operations a control panel can call on a player: start, pause, resume, seek, close,
 * volume and position queries.
 */
package com.renvivel.media;

public interface MediaPlayerControl {
    void startPlayback();

    void close();

    void restart();

    void resume();

    void pause();

    void seekTo(long msec);

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    boolean isMuted();

    void setVolume(float leftVolume, float rightVolume);

    void adjustOrientation();
}
