/*
 * Replays the rotate-tip display call on a fragment, with one extra value from state passed
 * through Conversions.l.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment.showScreenRotateTipsAdvice
public class ShowScreenRotateTipsClosure extends AroundClosure {
    public ShowScreenRotateTipsClosure(Object[] state) {
        super(state);
    }

    /**
     * Declared to throw Throwable, so the advice's exceptions reach the proceeding code.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayFragment.showScreenRotateTipsAdvice((VideoPlayFragment) state[0], Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
