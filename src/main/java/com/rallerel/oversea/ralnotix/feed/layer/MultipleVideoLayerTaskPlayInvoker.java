/*
 * Calls MultipleVideoLayer.handleTaskPlayImpl with the layer and JoinPoint from the stored array.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerTaskPlayInvoker extends JoinPointInvoker {
    public MultipleVideoLayerTaskPlayInvoker(Object[] args) {
        super(args);
    }

    /**
     * Declares Throwable, so exceptions from the delegate propagate to the caller of invoke.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        MultipleVideoLayer.handleTaskPlayImpl(
                (MultipleVideoLayer) this.args[0],
                (JoinPoint) this.args[1]
        );
        return null;
    }
}
