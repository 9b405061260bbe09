/*
 * Notified when playback finishes and when the mute state changes.
 */
package com.rallerel.player.touping.control;

public interface StateCallback {

    void onPlaybackFinished();

    void onMuteChanged(boolean muted);
}
