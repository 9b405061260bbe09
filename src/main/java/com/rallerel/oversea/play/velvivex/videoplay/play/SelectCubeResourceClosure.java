/*
 * Carries a fragment and the CubeResource from the advised call, passing both to the fragment's
 * selection advice on run.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import app.model2.CubeResource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：转调 VideoPlayFragment.dealSelectCubeResourceAdvice
public class SelectCubeResourceClosure extends AroundClosure {
    public SelectCubeResourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only state is used; the args from proceed are not read.
        VideoPlayFragment.dealSelectCubeResourceAdvice((VideoPlayFragment) state[0], (CubeResource) state[1], (JoinPoint) state[2]);
        return null;
    }
}
