/*
 * Delayed task that MarqueeTextView posts to start its Scroller from x 0 across the computed
 * distance and duration, then invalidates the view so computeScroll begins moving the text.
 */
package com.rallerel.oversea.play.views;

class ScrollStarter implements Runnable {

    private final int scrollDistance;
    private final int duration;
    private final MarqueeTextView view;

    public ScrollStarter(MarqueeTextView view, int scrollDistance, int duration) {
        this.view = view;
        this.scrollDistance = scrollDistance;
        this.duration = duration;
    }

    @Override
    public void run() {
        view.scroller.startScroll(0, 0, scrollDistance, 0, duration);
        view.invalidate();
    }
}
