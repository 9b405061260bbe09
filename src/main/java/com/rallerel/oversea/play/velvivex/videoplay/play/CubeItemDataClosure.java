/*
 * Lets proceed pass a captured fragment and CubeResource to the fragment's cube-item advice.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import app.model2.CubeResource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.onCubeItemDataAdvice
public class CubeItemDataClosure extends AroundClosure {
    public CubeItemDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold fragment, CubeResource, JoinPoint in that order; the args handed to run
        // are ignored.
        VideoPlayFragment.onCubeItemDataAdvice((VideoPlayFragment) state[0], (CubeResource) state[1], (JoinPoint) state[2]);
        return null;
    }
}
