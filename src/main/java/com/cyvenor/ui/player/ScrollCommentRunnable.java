/*
 * Posted task that scrolls the activity's comment list, unless the activity has been destroyed by
 * the time it runs.
 */
package com.cyvenor.ui.player;

class ScrollCommentRunnable implements Runnable {
    final VodPlayerPageActivity activity;

    ScrollCommentRunnable(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task runs later than it was posted, so the activity may be gone by then; scrolling a
        // destroyed page's views is skipped.
        if (activity.isDestroyed()) {
            return;
        }
        activity.scrollCommentRv();
    }
}
