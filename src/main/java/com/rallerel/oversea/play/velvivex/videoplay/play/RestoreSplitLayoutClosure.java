/*
 * Holds the captured fragment and join point and hands them to the split-layout restore advice
 * when run.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.restoreSplitLayoutAdvice
public class RestoreSplitLayoutClosure extends AroundClosure {
    /**
     * The builder fixes the state order: index 0 is the fragment, index 1 the JoinPoint.
     */
    public RestoreSplitLayoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayFragment.restoreSplitLayoutAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
