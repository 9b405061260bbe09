/*
 * Lets proceed run the fragment's vertical-translate advice with the fragment and join point held
 * in state.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.openVerticalTranslateAdvice
public class OpenVerticalTranslateClosure extends AroundClosure {
    public OpenVerticalTranslateClosure(Object[] state) {
        super(state);
    }

    /**
     * Declared to throw Throwable, so any failure of the advice propagates to whoever proceeds.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayFragment.openVerticalTranslateAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
