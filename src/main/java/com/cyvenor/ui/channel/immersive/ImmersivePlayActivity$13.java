/*
 * Subscribes to the "v_immerse" topic with the activity's currentVid, which is read when run
 * executes rather than when the runnable is built.
 */
package com.cyvenor.ui.channel.immersive;

class ImmersivePlayActivity$13 implements Runnable {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$13(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        this.this$0.subscribeMqtt("v_immerse", this.this$0.currentVid);
    }
}
