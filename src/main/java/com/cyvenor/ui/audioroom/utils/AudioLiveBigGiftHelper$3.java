/*
 * Third step of the banner animation chain. It listens on the image slide-in created by
 * `createSlideInAnimation`. When the slide ends, it starts `scaleAnimation` on the second holder's
 * count layout, and that scale animation carries `$4` for the next step. The end callback runs
 * through the crash-handling aspect in the same way as `$2`.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLiveBigGiftHelper$3 implements Animation.AnimationListener {
    /**
     * Built once in the static initializer; only `onAnimationEnd` needs a join point, because
     * start and repeat do nothing here.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onEndJP = null;
    final AudioLiveBigGiftHelper helper;
    final AudioLiveBigGiftHelper.LiveGiftViewHolder holder;
    /**
     * This is the 1.7x-to-1.0x scale from `showViewBody`, centred on the view (pivot 0.5, 0.5
     * relative to self), 300 ms long and kept at its end state.
     */
    final ScaleAnimation scaleAnimation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AudioLiveBigGiftHelper.java", AudioLiveBigGiftHelper$3.class);
        onEndJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAnimationEnd", "",
                        "android.view.animation.Animation", "animation", "", "void"), 150);
    }

    AudioLiveBigGiftHelper$3(AudioLiveBigGiftHelper helper, AudioLiveBigGiftHelper.LiveGiftViewHolder holder,
                             ScaleAnimation scaleAnimation) {
        this.helper = helper;
        this.holder = holder;
        this.scaleAnimation = scaleAnimation;
    }

    @Override
    public void onAnimationStart(@NonNull Animation animation) {
    }

    /**
     * Shrinks the count badge into place after the image has finished sliding in; this keeps the
     * slide and the count pop one after the other rather than overlapping.
     */
    static final void startHolderAnim(AudioLiveBigGiftHelper$3 listener, Animation completedAnimation, org.aspectj.lang.JoinPoint joinPoint) {
        listener.holder.secondHolder.countLayout.startAnimation(listener.scaleAnimation);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(onEndJP, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, animation, point};
            aspect.excuteWithTryCatch(new AnimationEndClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
    }

    /**
     * Rethrows the caught throwable unchanged; the generic cast lets a checked throwable pass
     * without a `throws` clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
