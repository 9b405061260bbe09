package com.rallerel.oversea.ralnotix.feed.entity;

public class FrameBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * Stored apart from the edges, not derived from right - left, so whoever sets the fields must
     * keep them in step.
     */
    public int width;
    public int height;
    /** As a play tick (video_tick_event): the buffering time the player has counted so far, ms. */
    public int totalBuffering;


}
