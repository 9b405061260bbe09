/*
 * Turns a stored argument array into a call to VideoPlayFragment.enterMagicCubeMode through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import app.model2.CubeResource;

import org.aspectj.lang.JoinPoint;

public class EnterMagicCubeModeInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) throws Throwable {
        VideoPlayFragment.enterMagicCubeMode((VideoPlayFragment) state[0], (CubeResource) state[1], (JoinPoint) state[2]);
        return null;
    }

    public EnterMagicCubeModeInvoker(Object[] state) {
        super(state);
    }
}
