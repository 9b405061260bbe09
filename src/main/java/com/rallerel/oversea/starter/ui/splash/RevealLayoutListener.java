/*
 * Waits for the target view's global layout, then works out the anchor view's centre and starts
 * the circular reveal from that point, once.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class RevealLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final RevealAnimation animation;
    private final View anchorView;

    public RevealLayoutListener(RevealAnimation animation, View anchorView) {
        this.animation = animation;
        this.anchorView = anchorView;
    }

    @WithTryCatchRuntime
    @Override
    public void onGlobalLayout() {
        // The centre is in parent coordinates, since getX includes translation, and width / 2 is
        // integer division. Example: x 100 and width 48 give revealX 124. These stored values are
        // reused by unRevealActivity.
        animation.revealX = (int) (anchorView.getX() + anchorView.getWidth() / 2);
        animation.revealY = (int) (anchorView.getY() + anchorView.getHeight() / 2);
        animation.revealActivity(animation.revealX, animation.revealY);
        // Removing itself makes the reveal run once; otherwise every later layout pass would
        // restart it.
        animation.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
