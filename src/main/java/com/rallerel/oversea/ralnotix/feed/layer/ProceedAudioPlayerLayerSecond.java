/*
 * Closure that calls AudioPlayerLayer.handleViewRecycled with the layer from slot 0 and the
 * JoinPoint from slot 1. Unlike the detach closure, its run declares no checked exceptions.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioPlayerLayerSecond extends aspectj.AroundClosure {
    public ProceedAudioPlayerLayerSecond(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioPlayerLayer.handleViewRecycled((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
