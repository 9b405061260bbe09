/*
 * Returns GoodsVideoLayer.getPlayPosition for the layer in state slot 0 and the JoinPoint in slot
 * 1, boxed through ArgConverter.boxInt because run must return an Object.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerGetPlayPositionInvoker extends JoinPointInvoker {
    public GoodsVideoLayerGetPlayPositionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.boxInt(GoodsVideoLayer.getPlayPosition((GoodsVideoLayer) state[0], (JoinPoint) state[1]));
    }
}
