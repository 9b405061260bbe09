/*
 * A Runnable that removes the listener's gift ImageView from the helper's content view, and does
 * nothing when that content view is null.
 */
package com.cyvenor.ui.liveroom.utils;

class LiveSenderGiftHelper$1$1 implements Runnable {
    final LiveSenderGiftHelper$1 this$1;

    LiveSenderGiftHelper$1$1(LiveSenderGiftHelper$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.helper.contentView != null) {
            this.this$1.helper.contentView.removeView(this.this$1.view);
        }
    }
}
