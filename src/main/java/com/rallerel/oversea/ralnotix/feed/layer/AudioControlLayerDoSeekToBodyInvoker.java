/*
 * Calls AudioControlLayer.AnonymousClass3.doSeekToBody from the inherited state array, not from
 * run's args: slot 0 is the target, slot 1 goes through ArgConverter.toInt, and slot 2 is the
 * JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioControlLayerDoSeekToBodyInvoker extends JoinPointInvoker {
    public AudioControlLayerDoSeekToBodyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        AudioControlLayer.AnonymousClass3.doSeekToBody((AudioControlLayer.AnonymousClass3) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
