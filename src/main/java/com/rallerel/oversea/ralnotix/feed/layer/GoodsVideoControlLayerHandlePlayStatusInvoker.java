/*
 * Calls GoodsVideoControlLayer.AnonymousClass2.handlePlayStatus with the target in slot 0, an
 * Integer cast directly from slot 1 and the JoinPoint in slot 2; exceptions propagate since run
 * declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoControlLayerHandlePlayStatusInvoker extends JoinPointInvoker {
    public GoodsVideoControlLayerHandlePlayStatusInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        GoodsVideoControlLayer.AnonymousClass2.handlePlayStatus((GoodsVideoControlLayer.AnonymousClass2) state[0], (Integer) state[1], (JoinPoint) state[2]);
        return null;
    }
}
