/*
 * Calls MultipleVideoLayer.onLayerUnselectedImpl with the stored layer and JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerUnselectedInvoker extends JoinPointInvoker {
    public MultipleVideoLayerUnselectedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Index 0 must hold a MultipleVideoLayer or null; any other type fails the cast.
        MultipleVideoLayer.onLayerUnselectedImpl(
                (MultipleVideoLayer) this.args[0],
                (JoinPoint) this.args[1]
        );
        return null;
    }
}
