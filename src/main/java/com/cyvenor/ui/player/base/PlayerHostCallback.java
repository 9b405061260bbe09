/*
 * Callbacks a player container sends out to whatever hosts it.
 */
package com.cyvenor.ui.player.base;

/**
 * 播放容器对外回调
 */
public interface PlayerHostCallback {
    void onFullScreenChanged(boolean isFullScreen);

    void onBackPressed();
}
