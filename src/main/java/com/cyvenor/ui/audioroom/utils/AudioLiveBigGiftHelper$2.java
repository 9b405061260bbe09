/*
 * Drives the second step of a gift banner's animation chain. `showViewBody` attaches this listener
 * to the `AnimationSet` that `$6` starts on the banner. When that set ends, the second holder's
 * info layout fades in through `alphaAnimation` and, at the same moment, the first holder's image
 * layout slides in through `translateAnimation`. Only the slide carries the next listener (`$3`),
 * so the chain moves on from there. Each callback runs through
 * `LibTryCatchRuntimeAspect.excuteWithTryCatch` with a closure that holds the listener, the
 * animation and a join point built from static parts that are made once per class.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 纯内部类，显示单个view的动画三段式
 */
class AudioLiveBigGiftHelper$2 implements Animation.AnimationListener {
    /**
     * The static parts are filled by `initJoinPoints` from the static initializer, so they exist
     * before any instance can receive a callback; `makeJP` in each callback reads them.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onEndJP = null;
    private static org.aspectj.lang.JoinPoint.StaticPart onRepeatJP = null;
    /**
     * All four references come from `showViewBody` for one banner and stay fixed; `holder` is the
     * tag of the banner view, and its two halves get different animations.
     */
    final AudioLiveBigGiftHelper helper;
    final AudioLiveBigGiftHelper.LiveGiftViewHolder holder;
    final AlphaAnimation alphaAnimation;
    final TranslateAnimation translateAnimation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The descriptors are built once: `onEndJP` describes `onAnimationEnd(Animation)` and
        // `onRepeatJP` describes `onAnimationRepeat(Animation)`, both public and void.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("AudioLiveBigGiftHelper.java", AudioLiveBigGiftHelper$2.class);
        onEndJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAnimationEnd", "",
                        "android.view.animation.Animation", "animation", "", "void"), 130);
        onRepeatJP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAnimationRepeat", "",
                        "android.view.animation.Animation", "animation", "", "void"), 138);
    }

    AudioLiveBigGiftHelper$2(AudioLiveBigGiftHelper helper, AudioLiveBigGiftHelper.LiveGiftViewHolder holder,
                             AlphaAnimation alphaAnimation, TranslateAnimation translateAnimation) {
        this.helper = helper;
        this.holder = holder;
        this.alphaAnimation = alphaAnimation;
        this.translateAnimation = translateAnimation;
    }

    /**
     * Nothing happens at start; the chain only advances when an animation ends.
     */
    @Override
    public void onAnimationStart(@NonNull Animation animation) {
    }

    /**
     * Starts both animations in the same call, so the 300 ms info fade-in (alpha 0 to 1) and the
     * 300 ms image slide run side by side on different layouts of the same holder; only the
     * slide's end triggers `$3`.
     */
    static final void startAnimations(AudioLiveBigGiftHelper$2 listener, Animation endedAnimation, org.aspectj.lang.JoinPoint joinPoint) {
        listener.holder.secondHolder.infoLayout.startAnimation(listener.alphaAnimation);
        listener.holder.firstHolder.imageLayout.startAnimation(listener.translateAnimation);
    }

    /**
     * The end event is packed with this listener, the animation and its join point into a closure
     * and run through the crash-handling aspect; anything thrown out of that call is rethrown
     * unchanged.
     */
    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(onEndJP, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, animation, point};
            aspect.excuteWithTryCatch(new AnimationEndClosure2(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Repeat events take the same aspect route as end events; `noOpRepeat` beside it has an empty
     * body.
     */
    @WithTryCatchRuntime
    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
        try {
            org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(onRepeatJP, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] os = {this, animation, point};
            aspect.excuteWithTryCatch(new AnimationRepeatClosure2(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    static final void noOpRepeat(AudioLiveBigGiftHelper$2 listener, Animation animation, org.aspectj.lang.JoinPoint joinPoint) {
    }

    /**
     * The unchecked cast to `T` is erased, so the original throwable is thrown as is, checked or
     * not, without being wrapped or declared; the `RuntimeException` return type only lets callers
     * write `throw` in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
