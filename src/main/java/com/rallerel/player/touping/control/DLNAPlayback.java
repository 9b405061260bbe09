/*
 * Playback state queries for position, duration, volume, mute, playing and seeking, plus notices
 * of DLNA play, resume, pause, seek to a millisecond position and volume.
 */
package com.rallerel.player.touping.control;

public interface DLNAPlayback {

    int getPosition();

    int getDuration();

    int getVolume();

    int getMaxVolume();

    boolean isMuted();

    boolean isPlaying();

    boolean isSeeking();

    void notifyDLNAPlay();

    void notifyDLNAResume();

    void notifyDLNAPause();

    void notifyDLNASeek(int positionMillis);

    void notifyDLNAVolume(int volume);
}
