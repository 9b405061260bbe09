package com.cyvenor.ui.player;

class VodPlayerPageActivity$11 implements Runnable {
    final VodPlayerPageActivity activity;
    final boolean fromTop;

    VodPlayerPageActivity$11(VodPlayerPageActivity activity, boolean fromTop) {
        this.activity = activity;
        this.fromTop = fromTop;
    }

    @Override
    public void run() {
        // If the activity was destroyed before this ran, no scroll is attempted.
        if (activity.isDestroyed()) {
            return;
        }
        activity.scrollInfoRv(fromTop);
    }
}
