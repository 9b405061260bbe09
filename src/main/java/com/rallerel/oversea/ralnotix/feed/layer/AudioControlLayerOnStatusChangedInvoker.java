/*
 * Calls AudioControlLayer.AnonymousClass1.onStatusChanged with the state slots in order: the
 * target, an Integer cast directly rather than converted, and the JoinPoint last, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlLayerOnStatusChangedInvoker extends JoinPointInvoker {
    public AudioControlLayerOnStatusChangedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        AudioControlLayer.AnonymousClass1.onStatusChanged((AudioControlLayer.AnonymousClass1) state[0], (Integer) state[1], (JoinPoint) state[2]);
        return null;
    }
}
