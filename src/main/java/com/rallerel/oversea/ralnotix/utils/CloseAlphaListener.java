/*
 * Copies each float frame of a value animator into a view's alpha; closeSideBar drives it from 1
 * to 0 to fade the overlay out.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.animation.ValueAnimator;
import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CloseAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    private final View alphaView;

    public CloseAlphaListener(View alphaView) {
        this.alphaView = alphaView;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ofFloat, since an int animator would fail it.
        alphaView.setAlpha((float) animation.getAnimatedValue());
    }
}
