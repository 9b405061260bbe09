/*
 * Bundles a fragment and join point so proceeding runs the fragment's cube-bar state advice.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.updateCubeBarStateAdvice
public class UpdateCubeBarStateClosure extends AroundClosure {
    /**
     * The array is kept by AroundClosure and only read when run is called.
     */
    public UpdateCubeBarStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        VideoPlayFragment.updateCubeBarStateAdvice((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
