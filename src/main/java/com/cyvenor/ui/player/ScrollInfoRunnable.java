/*
 * Posted task that scrolls the activity's info list in the direction given by fromTop, and does
 * nothing once the activity is destroyed.
 */
package com.cyvenor.ui.player;

class ScrollInfoRunnable implements Runnable {
    final VodPlayerPageActivity activity;
    final boolean fromTop;

    ScrollInfoRunnable(VodPlayerPageActivity activity, boolean fromTop) {
        this.activity = activity;
        this.fromTop = fromTop;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            return;
        }
        activity.scrollInfoRv(fromTop);
    }
}
