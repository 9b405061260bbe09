/*
 * Runnable that, when run, asks the activity reached through its owner to choose a video to play.
 */
package com.cyvenor.ui.channel.immersive;

class ImmersivePlayActivity$9$1 implements Runnable {

    final ImmersivePlayActivity$9 owner;

    ImmersivePlayActivity$9$1(ImmersivePlayActivity$9 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.findVideoToPlay();
    }

}
