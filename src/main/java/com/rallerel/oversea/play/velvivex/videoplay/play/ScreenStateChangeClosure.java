/*
 * Passes a captured fragment and its ScreenState to the fragment's screen-state advice once the
 * around advice proceeds.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.onScreenStateChangeAdvice
public class ScreenStateChangeClosure extends AroundClosure {
    public ScreenStateChangeClosure(Object[] state) {
        super(state);
    }

    /**
     * state is fragment, ScreenState, JoinPoint; run may throw anything the advice throws.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayFragment.onScreenStateChangeAdvice((VideoPlayFragment) state[0], (ScreenState) state[1], (JoinPoint) state[2]);
        return null;
    }
}
