/*
 * Started by MarqueeTextView after a delay; it starts the view's scroller over the precomputed
 * distance and duration, then invalidates so computeScroll begins stepping.
 */
package com.rallerel.oversea.ralnotix.view;

public class ScrollRunnable implements Runnable {
    public final MarqueeTextView view;
    public final int duration;
    public final int scrollingLength;

    public ScrollRunnable(MarqueeTextView view,  int scrollingLength, int duration) {
        this.view = view;
        this.scrollingLength = scrollingLength;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Requires view.scroller to be set already, which startScroll does before posting this
        // runnable.
        view.scroller.startScroll(0, 0, scrollingLength, 0, duration);
        view.invalidate();
    }
}
