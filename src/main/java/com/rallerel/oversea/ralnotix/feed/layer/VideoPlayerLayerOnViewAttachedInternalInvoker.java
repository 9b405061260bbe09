/*
 * Calls VideoPlayerLayer.onViewAttachedInternal with the layer from state slot 0 and the JoinPoint
 * from slot 1; errors reach the caller since run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoPlayerLayerOnViewAttachedInternalInvoker extends JoinPointInvoker {
    public VideoPlayerLayerOnViewAttachedInternalInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayerLayer.onViewAttachedInternal((VideoPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
