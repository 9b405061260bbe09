/*
 * Fourth step of the banner animation chain. It listens on the count layout's scale animation.
 * When that ends, it starts the exit set on the whole banner view; `showViewBody` has already
 * given the exit set the `$5` listener. The callback runs through the crash-handling aspect with a
 * join point made once per class.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveBigGiftHelper$4 implements Animation.AnimationListener {
    private static org.aspectj.lang.JoinPoint.StaticPart onEndJP = null;
    final AudioLiveBigGiftHelper helper;
    /**
     * `view` is the whole banner from `obtainView`, not one half, so the exit moves and fades both
     * halves together.
     */
    final View view;
    /**
     * Built by `createExitAnimationSet`: over 700 ms it moves down by one own height while fading
     * from 1 to 0, and fills after, so the banner stays invisible until its animation is cleared.
     */
    final AnimationSet exitSet;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AudioLiveBigGiftHelper.java", AudioLiveBigGiftHelper$4.class);
        onEndJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAnimationEnd", "",
                        "android.view.animation.Animation", "animation", "", "void"), 168);
    }

    AudioLiveBigGiftHelper$4(AudioLiveBigGiftHelper helper, View view, AnimationSet exitSet) {
        this.helper = helper;
        this.view = view;
        this.exitSet = exitSet;
    }

    @Override
    public void onAnimationStart(@NonNull Animation animation) {
    }

    /**
     * Runs after the count scale ends, so a banner is on screen for the entry set plus 300 ms of
     * slide plus 300 ms of scale, and then 700 ms of exit.
     */
    static final void startSetAnim(AudioLiveBigGiftHelper$4 listener, Animation completedAnimation, org.aspectj.lang.JoinPoint joinPoint) {
        listener.view.startAnimation(listener.exitSet);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(onEndJP, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, animation, point};
            aspect.excuteWithTryCatch(new AnimationEndClosure4(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
