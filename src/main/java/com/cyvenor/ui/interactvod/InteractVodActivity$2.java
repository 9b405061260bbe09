/*
 * Runnable that has the activity recompute its placeholder height each time it runs.
 */
package com.cyvenor.ui.interactvod;

class InteractVodActivity$2 implements Runnable {
    final InteractVodActivity activity;

    InteractVodActivity$2(InteractVodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setPlaceHolderHeight();
    }
}
