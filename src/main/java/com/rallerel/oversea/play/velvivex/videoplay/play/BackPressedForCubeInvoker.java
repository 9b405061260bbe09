/*
 * Runs VideoPlayFragment.onBackPressedForCube from a stored argument array and returns its boolean
 * boxed, because run must return an Object.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BackPressedForCubeInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // argsWithThis is ignored; only the inherited state slots are read.
        return ArgConverter.booleanObject(VideoPlayFragment.onBackPressedForCube((VideoPlayFragment) state[0], (JoinPoint) state[1]));
    }

    public BackPressedForCubeInvoker(Object[] state) {
        super(state);
    }
}
