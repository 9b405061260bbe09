/*
 * Posted by `showViewBody` after all the listeners are wired; it starts the entry `AnimationSet`
 * on the banner view, and that set's end starts the chain through `$2` to `$5`.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.View;
import android.view.animation.AnimationSet;

class AudioLiveBigGiftHelper$6 implements Runnable {
    final AudioLiveBigGiftHelper helper;
    final View view;
    final AnimationSet enterSet;

    AudioLiveBigGiftHelper$6(AudioLiveBigGiftHelper helper, View view, AnimationSet enterSet) {
        this.helper = helper;
        this.view = view;
        this.enterSet = enterSet;
    }

    @Override
    public void run() {
        view.startAnimation(enterSet);
    }
}
