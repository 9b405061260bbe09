/*
 * Deferred start of a MarqueeTextView scroll: starts the view's scroller at (0,0) moving
 * scrollingLength pixels horizontally over duration ms, then invalidates so computeScroll begins
 * stepping.
 */
package com.rallerel.oversea.play.vod.views;

public class ScrollRunnable implements Runnable {
    public final MarqueeTextView view;
    public final int scrollingLength;
    public final int duration;

    public ScrollRunnable(MarqueeTextView view, int scrollingLength, int duration) {
        this.view = view;
        this.scrollingLength = scrollingLength;
        this.duration = duration;
    }

    @Override
    public void run() {
        MarqueeTextView.getScroller(view).startScroll(0, 0, scrollingLength, 0, duration);
        view.invalidate();
    }
}
