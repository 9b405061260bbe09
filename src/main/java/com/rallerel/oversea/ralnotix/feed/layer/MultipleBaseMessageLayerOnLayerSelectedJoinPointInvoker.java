/*
 * Calls MultipleBaseMessageLayer.onLayerSelectedJoinPoint with the layer in state slot 0, slot 1
 * converted to an int by ArgConverter.toInt, and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleBaseMessageLayerOnLayerSelectedJoinPointInvoker extends JoinPointInvoker {
    public MultipleBaseMessageLayerOnLayerSelectedJoinPointInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleBaseMessageLayer.onLayerSelectedJoinPoint((MultipleBaseMessageLayer) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
