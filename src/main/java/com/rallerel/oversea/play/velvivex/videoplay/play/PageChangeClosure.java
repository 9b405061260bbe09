package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VerticalPageChangeListener.onPageChangeAdvice
public class PageChangeClosure extends AroundClosure {
    public PageChangeClosure(Object[] state) {
        super(state);
    }

    /**
     * Here state[0] is the VerticalPageChangeListener instance, not the fragment. state[1] goes through
     * Conversions.l, then JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        VerticalPageChangeListener.onPageChangeAdvice((VerticalPageChangeListener) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
