/*
 * Calls MultipleVideoLayer.savePlayRecordImpl with the layer in state slot 0 and the JoinPoint in
 * slot 1; a mistyped slot throws ClassCastException before the call.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerSavePlayRecordImplInvoker extends JoinPointInvoker {
    public MultipleVideoLayerSavePlayRecordImplInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoLayer.savePlayRecordImpl((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
