/*
 * Calls MultipleVideoLayer.logStartPlayTimeImpl with the layer from state slot 0 and the JoinPoint
 * from slot 1; exceptions pass to the caller since run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerLogStartPlayTimeImplInvoker extends JoinPointInvoker {
    public MultipleVideoLayerLogStartPlayTimeImplInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MultipleVideoLayer.logStartPlayTimeImpl((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
