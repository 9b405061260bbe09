package com.rallerel.player.touping.control;

/**
 * Basic playback commands, with events reported through the single PlaybackListener set by
 * setListener.
 */
public interface DLNAController2 {
    void setListener(PlaybackListener listener);

    void play();

    void pause();

    void stop();

    void release();
}
