/*
 * Animator listener that lights one arrow at a time in a row of three.
 * NBDoubleTapSeekView.startDrawBody creates it with the three indicator views in sweep order and
 * attaches it to an animator running from 3 to 0. Each update goes through
 * LibTryCatchRuntimeAspect, and applyAlpha updates the seek ripples and then cross-fades the
 * arrows from the animated value.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aspect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class NBDoubleTapSeekView$3 implements ValueAnimator.AnimatorUpdateListener {
    public final NBDoubleTapSeekView seekView;
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;


    public NBDoubleTapSeekView$3(NBDoubleTapSeekView seekView, View indicatorOne, View indicatorTwo, View indicatorThree) {
        this.seekView = seekView;
        this.viewOne = indicatorOne;
        this.viewTwo = indicatorTwo;
        this.viewThree = indicatorThree;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(animationUpdateJoinPoint,this,this,animation);
            LibTryCatchRuntimeAspect runnableLogAspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this,animation,joinPoint};
            runnableLogAspect.excuteWithTryCatch(new DoubleTapSeek3Invoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Body of onAnimationUpdate, executed inside the try-catch aspect.
    public static final void applyAlpha(NBDoubleTapSeekView$3 listener, ValueAnimator animation, JoinPoint joinPoint){
        // Ripples are updated once per animator frame while the arrows animate.
        if (NBDoubleTapSeekView.getSeekRipple(listener.seekView) != null) {
            NBDoubleTapSeekView.getSeekRipple(listener.seekView).updateRipples();
        }

        // The cast assumes a float animator, as built with ValueAnimator.ofFloat in startDrawBody.
        float value = (float) animation.getAnimatedValue();
        // Each unit of the value moves the light from one arrow to the next. Example: 2.5 gives
        // viewOne 0.5 and viewTwo 0.5; 1.25 gives viewTwo 0.25 and viewThree 0.75. At 0 all three
        // are transparent, and the next repeat starts at 3 with viewOne fully visible.
        if (value > 2) {
            listener.viewOne.setAlpha(value - 2);
            listener.viewTwo.setAlpha(1 - (value - 2));
            listener.viewThree.setAlpha(0);
        } else if (value > 1 && value <= 2) {
            listener.viewOne.setAlpha(0);
            listener.viewTwo.setAlpha(value - 1);
            listener.viewThree.setAlpha(1 - (value - 1));
        } else {
            listener.viewOne.setAlpha(0);
            listener.viewTwo.setAlpha(0);
            listener.viewThree.setAlpha(value);
        }
    }

    /**
     * Built once in the static initializer and used for every update's join point.
     */
    public static JoinPoint.StaticPart animationUpdateJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint(){
        JoinPointFactory factory = new JoinPointFactory("NBDoubleTapSeekView.java", NBDoubleTapSeekView$3.class);
        animationUpdateJoinPoint = factory.makeStaticPart("method-execution",factory.makeMethodSignature("1","onAnimationUpdate",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBDoubleTapSeekView$3",
                "android.animation.ValueAnimator","animation","",
                "void"),225);

    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
