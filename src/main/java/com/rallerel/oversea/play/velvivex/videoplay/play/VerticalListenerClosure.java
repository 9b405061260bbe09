/*
 * Fetches a fragment's vertical listener through its static advice and returns it as the result of
 * proceeding.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.getVerticalListenerAdvice
public class VerticalListenerClosure extends AroundClosure {
    public VerticalListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The listener is returned as a plain Object, with no cast back done here.
        return VideoPlayFragment.getVerticalListenerAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]);
    }
}
