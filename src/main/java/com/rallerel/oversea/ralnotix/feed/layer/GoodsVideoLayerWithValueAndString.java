/*
 * Passes a captured call to GoodsVideoLayer.selectPrevious_aroundBody, unpacking the target, an
 * int from state[1], a String from state[2] and the JoinPoint from state[3].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayerWithValueAndString extends JoinPointInvoker {
    public GoodsVideoLayerWithValueAndString(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A null String passes the cast and arrives as null.
        GoodsVideoLayer.selectPrevious_aroundBody((GoodsVideoLayer) state[0], ArgConverter.intValue(state[1]),
                (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
