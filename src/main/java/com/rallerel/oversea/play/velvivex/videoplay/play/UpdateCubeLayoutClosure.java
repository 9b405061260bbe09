/*
 * Passes a captured fragment and CubeResource to the fragment's cube-layout advice when the around
 * advice proceeds.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import app.model2.CubeResource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.updateCubeLayoutAdvice
public class UpdateCubeLayoutClosure extends AroundClosure {
    public UpdateCubeLayoutClosure(Object[] state) {
        super(state);
    }

    /**
     * run declares Throwable, so errors from the advice propagate unwrapped.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayFragment.updateCubeLayoutAdvice((VideoPlayFragment) state[0], (CubeResource) state[1], (JoinPoint) state[2]);
        return null;
    }
}
