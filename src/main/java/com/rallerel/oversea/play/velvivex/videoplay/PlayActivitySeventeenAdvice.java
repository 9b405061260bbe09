/*
 * Invokes MGVideoPlayActivity$17.joinPoint with the $17 instance, a ValueAnimator from slot 1 and
 * the JoinPoint from slot 2. Slot 0 must hold that $17 instance rather than the activity.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.animation.ValueAnimator;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class PlayActivitySeventeenAdvice extends AdviceClosure {
    public PlayActivitySeventeenAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity$17.joinPoint((MGVideoPlayActivity$17) rawArgs[0], (ValueAnimator) rawArgs[1], (JoinPoint) rawArgs[2]);
        return null;
    }
}
