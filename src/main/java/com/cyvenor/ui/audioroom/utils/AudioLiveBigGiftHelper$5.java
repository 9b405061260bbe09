/*
 * Last step of the banner animation chain. It listens on the exit set (a downward move plus a
 * fade-out). When the exit ends, it does not clean up inside the callback; it posts `$5$1` through
 * `ThreadManager`, and that task clears the animations, removes the banner, frees the slot and
 * calls `showNext`. The end callback runs through the crash-handling aspect like the other
 * listeners.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveBigGiftHelper$5 implements Animation.AnimationListener {
    /**
     * Made once in the static initializer; it describes `onAnimationEnd(Animation)` for the
     * aspect's join point.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onEndJP = null;
    /**
     * `$5$1` reads all four fields, so they must describe the same banner: its helper, its tag
     * holder, its view and its slot.
     */
    final AudioLiveBigGiftHelper helper;
    final AudioLiveBigGiftHelper.LiveGiftViewHolder holder;
    final View view;
    /**
     * True for the top slot (index 0, 10 dp margin); false for the lower slot (index 1, 80 dp
     * margin).
     */
    final boolean isFirst;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AudioLiveBigGiftHelper.java", AudioLiveBigGiftHelper$5.class);
        onEndJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAnimationEnd", "",
                        "android.view.animation.Animation", "animation", "", "void"), 185);
    }

    AudioLiveBigGiftHelper$5(AudioLiveBigGiftHelper helper, AudioLiveBigGiftHelper.LiveGiftViewHolder holder,
                             View view, boolean isFirst) {
        this.helper = helper;
        this.holder = holder;
        this.view = view;
        this.isFirst = isFirst;
    }

    @Override
    public void onAnimationStart(@NonNull Animation animation) {
    }

    /**
     * The removal is posted as a separate task rather than done here, so the view leaves its
     * parent after this animation callback has returned.
     */
    static final void postClearAnim(AudioLiveBigGiftHelper$5 listener, Animation completedAnimation, org.aspectj.lang.JoinPoint joinPoint) {
        ThreadManager.post(new AudioLiveBigGiftHelper$5$1(listener));
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(onEndJP, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, animation, point};
            aspect.excuteWithTryCatch(new AnimationEndClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
    }

    /**
     * Rethrows whatever reached the catch block as is, using an erased generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
