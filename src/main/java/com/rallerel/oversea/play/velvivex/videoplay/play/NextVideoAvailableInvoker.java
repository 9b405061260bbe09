/*
 * Turns a stored argument array into a call to VideoPageSwitcher.isNextVideoAvailable and returns
 * the boolean boxed, because run returns Object.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NextVideoAvailableInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // Slot 0 holds the VideoPageSwitcher instance, not the fragment.
        return ArgConverter.booleanObject(VideoPlayFragment.VideoPageSwitcher.isNextVideoAvailable((VideoPlayFragment.VideoPageSwitcher) state[0], (JoinPoint) state[1]));
    }

    public NextVideoAvailableInvoker(Object[] state) {
        super(state);
    }
}
