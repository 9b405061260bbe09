/*
 * Declares playback queries, seeking and screen-control callbacks that a player must provide to
 * the code driving it.
 */
package com.rallerel.oversea.live.erlang.utils;

public interface PlayerControl {
    boolean isPlaying2();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    boolean isLocked();

    boolean isFullScreen();

    void hideControls();

    void onDoubleClick();

    boolean isPrepared();

    boolean isCompleted();
}
