/*
 * Calls VideoPlayerLayer.onViewDetachedInternal with the layer in state slot 0 and the JoinPoint
 * in slot 1; any exception propagates because run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerOnViewDetachedInternalInvoker extends JoinPointInvoker {
    public VideoPlayerLayerOnViewDetachedInternalInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayerLayer.onViewDetachedInternal((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
