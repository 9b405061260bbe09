/*
 * Turns a stored argument array into a call to VideoPlayFragment.getPlayerHeightForState and
 * returns the int height boxed.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayerHeightForStateInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // ArgConverter boxes the int result, because run must return an Object.
        return ArgConverter.intObject(VideoPlayFragment.getPlayerHeightForState((VideoPlayFragment) state[0], (JoinPoint) state[1]));
    }

    public PlayerHeightForStateInvoker(Object[] state) {
        super(state);
    }
}
