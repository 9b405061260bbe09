/*
 * Calls VideoBarrageLayer.releaseResources with the layer from state slot 0 and the JoinPoint from
 * slot 1; anything it throws propagates, as run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayerReleaseResourcesInvoker extends JoinPointInvoker {
    public VideoBarrageLayerReleaseResourcesInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VideoBarrageLayer.releaseResources((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
