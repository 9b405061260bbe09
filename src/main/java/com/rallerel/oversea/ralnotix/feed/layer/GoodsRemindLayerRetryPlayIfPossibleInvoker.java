/*
 * Calls GoodsRemindLayer.retryPlayIfPossible with the layer from state slot 0 and the JoinPoint
 * from slot 1, reading only the inherited state array, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GoodsRemindLayerRetryPlayIfPossibleInvoker extends JoinPointInvoker {
    public GoodsRemindLayerRetryPlayIfPossibleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GoodsRemindLayer.retryPlayIfPossible((GoodsRemindLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
