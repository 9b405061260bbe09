/*
 * Turns a stored argument array into a call to VideoPlayFragment.buildVideoRequest through the
 * generic JoinPointInvoker.run entry point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BuildVideoRequestInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 1 must hold an Object array; it is passed on unchanged.
        VideoPlayFragment.buildVideoRequest((VideoPlayFragment) state[0], (Object[]) state[1], (JoinPoint) state[2]);
        return null;
    }

    public BuildVideoRequestInvoker(Object[] state) {
        super(state);
    }
}
