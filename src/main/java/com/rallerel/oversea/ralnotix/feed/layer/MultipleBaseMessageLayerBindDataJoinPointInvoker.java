/*
 * Calls MultipleBaseMessageLayer.bindDataJoinPoint with the layer from state slot 0 and the
 * JoinPoint from slot 1, reading only the inherited state array and returning null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleBaseMessageLayerBindDataJoinPointInvoker extends JoinPointInvoker {
    public MultipleBaseMessageLayerBindDataJoinPointInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleBaseMessageLayer.bindDataJoinPoint((MultipleBaseMessageLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
