/*
 * Cleans up after one gift animation. onAnimationStart makes the image visible, and onAnimationEnd
 * goes through LibTryCatchRuntimeAspect into finishGiftAnim. That method hides the view, clears
 * its animation and hands a GiftViewRemover to ThreadManager.post, so detaching happens in a
 * separate Runnable rather than inside this callback.
 */
package com.cyvenor.ui.audioroom.utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GiftAnimationListener implements Animation.AnimationListener {

    /**
     * Built once at class load and reused by every onAnimationEnd call.
     */
    private static JoinPoint.StaticPart onAnimationEndJoinPoint;
    final AudioLiveSenderGiftHelper helper;
    final ImageView imageView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory jp = new Factory("AudioLiveSenderGiftHelper.java", GiftAnimationListener.class);
        // Records the signature under AudioLiveSenderGiftHelper$1 and that source file name, not
        // under this class.
        onAnimationEndJoinPoint = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onAnimationEnd", "com.cyvenor.ui.audioroom.utils.AudioLiveSenderGiftHelper$1", "android.view.animation.Animation", "animation", "", "void"), 90);
    }

    GiftAnimationListener(AudioLiveSenderGiftHelper helper, ImageView imageView) {
        this.helper = helper;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    // Body of onAnimationEnd, run through the try-catch aspect.
    static final void finishGiftAnim(GiftAnimationListener listener, Animation animation, JoinPoint joinPoint) {
        // Hidden first, so nothing shows between the end of the animation and the posted removal.
        listener.imageView.setVisibility(View.GONE);
        listener.imageView.clearAnimation();
        // The view stays in the container until the posted GiftViewRemover runs.
        ThreadManager.post(new GiftViewRemover(listener));
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animation animation) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onAnimationEndJoinPoint, this, this, animation);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, animation, joinPoint};
            // Arguments follow finishGiftAnim's order: listener, animation, join point.
            aspectOf.excuteWithTryCatch(new clickBeginMatch(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original throwable unchanged, with T inferred as RuntimeException at the call
        // site.
        throw (T) thrown;
    }
}
