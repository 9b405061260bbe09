/*
 * Posted task that recomputes the activity's placeholder height once it runs.
 */
package com.cyvenor.ui.player;

class VodPlayerPageActivity$27 implements Runnable {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$27(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setPlaceHolderHeight();
    }
}
