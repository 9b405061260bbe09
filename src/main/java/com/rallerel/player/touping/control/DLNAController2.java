package com.rallerel.player.touping.control;

/**
 * Basic playback commands, with events reported through the single PlaybackListener set by
 * setListener. A cast session attaches and observes the function it enables, and stops observing
 * and detaches it when disabled.
 */
public interface DLNAController2 {
    void setListener(PlaybackListener listener);

    void play();

    void pause();

    void stop();

    void release();

    void attach();

    void detach();

    void startObserving();

    void stopObserving();
}
