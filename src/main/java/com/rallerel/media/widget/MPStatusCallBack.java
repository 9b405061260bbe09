package com.rallerel.media.widget;

import com.rallerel.media.player.MgtvMediaPlayer;

/**
 * The playback status of a kernel, for views that keep time with it (the subtitle layer): told
 * on the main thread as the kernel starts, pauses, seeks, buffers, changes speed, resets and is
 * released.
 */
public interface MPStatusCallBack {

    void onStart(MgtvMediaPlayer mp);

    void onPause();

    void onReset();

    void onRelease();

    /**
     * @param position the position reached, ms
     * @param duration the source's duration, ms
     */
    void onSeekComplete(int position, int duration);

    void onBufferStart();

    void onBufferEnd();

    void onSetPlaybackSpeed(float speed);
}
