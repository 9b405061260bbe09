/*
 * Calls VideoBarrageLayer.onReadBarrage with the layer from state slot 0 and the JoinPoint from
 * slot 1, returning null because no result is passed back.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayerOnReadBarrageInvoker extends JoinPointInvoker {
    public VideoBarrageLayerOnReadBarrageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoBarrageLayer.onReadBarrage((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
