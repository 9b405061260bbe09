package com.rallerel.player.control2;

/**
 * Told of each play URL once it is ready.
 */
public interface PlayUrlListener {

    void onUrlReady(String url);
}
