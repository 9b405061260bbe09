/*
 * Turns a stored argument array into a call to VideoPageSwitcher.hasCurrentVideoInfo and returns
 * the boolean boxed, because run returns Object.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HasCurrentVideoInfoInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 0 holds the VideoPageSwitcher instance, not the fragment.
        return ArgConverter.booleanObject(VideoPlayFragment.VideoPageSwitcher.hasCurrentVideoInfo((VideoPlayFragment.VideoPageSwitcher) state[0], (JoinPoint) state[1]));
    }

    public HasCurrentVideoInfoInvoker(Object[] state) {
        super(state);
    }
}
