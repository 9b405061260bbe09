/*
 * Calls AudioPlayerLayer.AnonymousClass9.handleProgressTick with five state slots: the target in
 * slot 0, three ints from slots 1 to 3, each converted through ArgConverter.toInt, and the
 * JoinPoint in slot 4.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioPlayerLayerHandleProgressTickInvoker extends JoinPointInvoker {
    public AudioPlayerLayerHandleProgressTickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        AudioPlayerLayer.AnonymousClass9.handleProgressTick((AudioPlayerLayer.AnonymousClass9) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), ArgConverter.toInt(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
