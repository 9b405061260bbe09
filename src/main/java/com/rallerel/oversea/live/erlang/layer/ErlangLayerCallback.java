/*
 * Callbacks a layer receives on orientation, visibility or play-state change, a page switch and a
 * retry request.
 */
package com.rallerel.oversea.live.erlang.layer;

public interface ErlangLayerCallback {

    void onOrientationChange(int orientation);

    void onVisibilityChange(int visibility);

    void onPlayStateChange(int state);

    void onPageSelected(int currentPage);

    void onRetry();
}
