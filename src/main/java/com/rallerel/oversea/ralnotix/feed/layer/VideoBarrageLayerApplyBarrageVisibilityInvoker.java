/*
 * Calls VideoBarrageLayer.applyBarrageVisibility with the layer in state slot 0 and the JoinPoint
 * in slot 1, reading only the inherited state array, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayerApplyBarrageVisibilityInvoker extends JoinPointInvoker {
    public VideoBarrageLayerApplyBarrageVisibilityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoBarrageLayer.applyBarrageVisibility((VideoBarrageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
