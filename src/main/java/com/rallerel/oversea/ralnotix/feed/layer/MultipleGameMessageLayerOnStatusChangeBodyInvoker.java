/*
 * Calls MultipleGameMessageLayer.onStatusChangeBody with the layer in state slot 0, an int from
 * slot 1 via ArgConverter.toInt and the JoinPoint in slot 2; failures propagate because run
 * declares Throwable.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleGameMessageLayerOnStatusChangeBodyInvoker extends JoinPointInvoker {
    public MultipleGameMessageLayerOnStatusChangeBodyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MultipleGameMessageLayer.onStatusChangeBody((MultipleGameMessageLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
