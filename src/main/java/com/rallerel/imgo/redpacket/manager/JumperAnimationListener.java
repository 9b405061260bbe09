/*
 * Animation listener for the jumper that only logs at start, repeat and end, except that a repeat
 * also cancels the animation.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.animation.Animation;

import com.rallerel.imgo.log.MLog;

class JumperAnimationListener implements Animation.AnimationListener {

    final RedPacketManager manager;

    JumperAnimationListener(RedPacketManager manager){
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        MLog.d("260", RedPacketManager.TAG, "onAnimationRepeat  :");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Cancelling on the first repeat makes a repeating animation stop after a single cycle.
        animation.cancel();
        MLog.d("260", RedPacketManager.TAG, "onAnimationRepeat  :");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MLog.d("260", RedPacketManager.TAG, "onAnimationRepeat  :");
    }
}
