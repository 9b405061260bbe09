package com.cyvenor.ui.player;

class VodPlayerPageActivity$14 implements Runnable {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$14(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the activity was destroyed before this ran, no scroll is attempted.
        if (activity.isDestroyed()) {
            return;
        }
        activity.scrollCommentRv();
    }
}
