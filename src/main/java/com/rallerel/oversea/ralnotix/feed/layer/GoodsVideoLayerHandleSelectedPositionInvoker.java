/*
 * Calls GoodsVideoLayer.handleSelectedPosition with the layer from state slot 0, an int produced
 * by ArgConverter.toInt from slot 1, and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerHandleSelectedPositionInvoker extends JoinPointInvoker {
    public GoodsVideoLayerHandleSelectedPositionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        GoodsVideoLayer.handleSelectedPosition((GoodsVideoLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
