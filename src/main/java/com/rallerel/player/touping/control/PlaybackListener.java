/*
 * Playback events: start, stop, played, and int values for progress, seek position, volume and
 * duration.
 */
package com.rallerel.player.touping.control;

public interface PlaybackListener {
    void onStart();

    void onProgress(int cur);

    void onStop();

    void onSeek(int pos);

    void onVolume(int volume);

    void onDuration(int duration);

    void onPlayed();
}
