/*
 * Turns a stored argument array into a call to VideoPlayFragment.getOrCreatePageChangeListener and
 * returns that listener.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PageChangeListenerInvoker extends JoinPointInvoker {

    @Override
    public Object run(Object[] argsWithThis) {
        // The listener is returned as-is, so the caller must cast it back.
        return VideoPlayFragment.getOrCreatePageChangeListener((VideoPlayFragment) state[0], (JoinPoint) state[1]);
    }

    public PageChangeListenerInvoker(Object[] state) {
        super(state);
    }
}
