/*
 * Turns a stored argument array into a call to VideoPlayFragment.onMagicCubeStateChange through
 * the generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MagicCubeStateChangeInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Always returns null because the target method is void.
        VideoPlayFragment.onMagicCubeStateChange((VideoPlayFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

    public MagicCubeStateChangeInvoker(Object[] state) {
        super(state);
    }
}
