/*
 * Callback contract for a player driven by a SmoothMediaSource, adding error, prepared, release
 * and source-injection hooks to PlayerCallback.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.media.player.smooth.SmoothMediaSource;

public interface SmoothPlayerListener extends PlayerCallback {
    void onError(int code, String msg);

    void onPrepared();

    void onRelease();

    void setSmoothSource(SmoothMediaSource smoothMediaSource);
}
