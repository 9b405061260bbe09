/*
 * Fades the bubble's container from alpha 1 to 0 over 400 ms once the display time posted by
 * showBubbleTipSecondsBody has passed. The animator is stored in bubble.hideAnimator so
 * cancelAnimators can stop it, and a CreditBubbleHideEndListener finishes the hide.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.ObjectAnimator;

public class CreditBubbleHideRunnable implements Runnable {
    public CreditBubbleHideRunnable(RalnotixCreditBubble bubble) {
        this.bubble = bubble;
    }

    public final RalnotixCreditBubble bubble;

    @Override
    public void run() {
        bubble.hideAnimator = ObjectAnimator.ofFloat(bubble.container, "alpha", 1f, 0f);
        bubble.hideAnimator.setDuration(400);
        bubble.hideAnimator.addListener(new CreditBubbleHideEndListener(this));
        bubble.hideAnimator.start();
    }
}
