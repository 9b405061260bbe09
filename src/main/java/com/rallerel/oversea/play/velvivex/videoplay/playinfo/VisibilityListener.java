package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

/**
 * Reports a new visibility value and whether the change is animated, and the info list's scroll
 * offset as it scrolls.
 */
public interface VisibilityListener {
    void onVisibilityChanged(int visibility, boolean isAnimation);

    /** The list's vertical scroll offset, and whether it can still scroll up (is not at its top). */
    void onScrollOffsetChanged(int offset, boolean canScrollUp);
}
