/*
 * Calls RalnotixAnimationUtils$5.applyAlpha with the constructor's array, slot 0 as the receiver
 * instance, 1 as the ValueAnimator and 2 as the JoinPoint; returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.animation.ValueAnimator;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AnimationUtils5Call extends JoinPointInvoker {
    public AnimationUtils5Call(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        RalnotixAnimationUtils$5.applyAlpha((RalnotixAnimationUtils$5) this.args[0], (ValueAnimator) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
