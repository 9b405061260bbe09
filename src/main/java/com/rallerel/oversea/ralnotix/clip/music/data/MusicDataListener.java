package com.rallerel.oversea.ralnotix.clip.music.data;

/**
 * Receives the start of a load and the loaded MusicDataEntity as two separate calls.
 */
public interface MusicDataListener {
    void onLoadStarted();

    void onLoaded(MusicDataEntity mdbe);
}
