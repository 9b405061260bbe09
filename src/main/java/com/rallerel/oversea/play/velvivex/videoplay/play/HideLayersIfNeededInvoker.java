/*
 * Turns a stored argument array into a call to VideoPlayFragment.hideLayersIfNeeded through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import app.model2.CubeResource;

import org.aspectj.lang.JoinPoint;

public class HideLayersIfNeededInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slots must be fragment, CubeResource and join point, in that order, or the casts fail.
        VideoPlayFragment.hideLayersIfNeeded((VideoPlayFragment) state[0], (CubeResource) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HideLayersIfNeededInvoker(Object[] state) {
        super(state);
    }
}
