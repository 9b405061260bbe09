/*
 * Turns a stored argument array into a call to VideoPlayFragment.exitMagicCubeMode through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ExitMagicCubeModeInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) throws Throwable {
        VideoPlayFragment.exitMagicCubeMode((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public ExitMagicCubeModeInvoker(Object[] state) {
        super(state);
    }
}
