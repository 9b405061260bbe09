/*
 * Carries a fragment and join point so the magic-cube quit advice runs when the around advice
 * proceeds.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.quitMagicCubeAdvice
public class QuitMagicCubeClosure extends AroundClosure {
    public QuitMagicCubeClosure(Object[] state) {
        super(state);
    }

    /**
     * Failures pass through, since run declares Throwable.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayFragment.quitMagicCubeAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
