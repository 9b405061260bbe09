/*
 * Runs a single step: setHoverTitleAlpha(0) on the activity.
 */
package com.cyvenor.ui.channel.immersive;

class ImmersivePlayActivity$25 implements Runnable {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$25(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        this.this$0.setHoverTitleAlpha(0);
    }
}
