package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

/**
 * Reports a new visibility value and whether the change is animated.
 */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility, boolean isAnimation);
}
