/*
 * Playback control contract for a media player. It covers position and duration queries, a
 * snapshot, state checks, and commands to start, pause, resume, restart, seek, stop, set the
 * volume and mute.
 */
package app.media;

import android.graphics.Bitmap;

public interface MediaControl {
    long getCurrentPosition();

    long getDuration();

    Bitmap getSnapshot();

    boolean isPlaying();

    boolean isPrepared();

    void mute();

    void pause();

    void restart();

    void resume();

    void seekTo(long position);

    void setVolume(float leftVolume, float rightVolume);

    void start();

    void stopPlayback();

    void toggleMute();
}
