/*
 * Replays a captured back-press call on a fragment and hands the advice's boolean answer to the
 * proceeding code.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment.handleBackPressedAdvice
public class BackPressedClosure extends AroundClosure {
    public BackPressedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean is boxed because run must return an Object.
        return Conversions.booleanObject(VideoPlayFragment.handleBackPressedAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]));
    }
}
