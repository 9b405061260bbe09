/*
 * Passes a captured call to MultipleGameMessageLayer.handleTwoValues_aroundBody, converting
 * state[1] and state[2] with ArgConverter.longValue rather than intValue, then passing the
 * JoinPoint from state[3].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleGameMessageLayerWithTwoValues extends JoinPointInvoker {
    public MultipleGameMessageLayerWithTwoValues(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Each number is converted separately, in argument order.
        MultipleGameMessageLayer.handleTwoValues_aroundBody((MultipleGameMessageLayer) state[0],
                ArgConverter.longValue(state[1]), ArgConverter.longValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
