/*
 * Calls GoodsVideoLayer.logStartPlayTime with the layer in state slot 0 and the JoinPoint in slot
 * 1; anything it throws reaches the caller because run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerLogStartPlayTimeInvoker extends JoinPointInvoker {
    public GoodsVideoLayerLogStartPlayTimeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        GoodsVideoLayer.logStartPlayTime((GoodsVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
