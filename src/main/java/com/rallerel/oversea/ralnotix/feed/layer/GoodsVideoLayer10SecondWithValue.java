/*
 * Passes a captured call to GoodsVideoLayer$10.handleValue_aroundBody, with the target from
 * state[0], an int from ArgConverter.intValue(state[1]) and the JoinPoint from state[2].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayer10SecondWithValue extends JoinPointInvoker {
    public GoodsVideoLayer10SecondWithValue(Object[] args) {
        super(args);
    }

    /**
     * run has no throws clause, so the body it calls cannot declare a checked exception.
     */
    @Override
    public Object run(Object[] args) {
        GoodsVideoLayer$10.handleValue_aroundBody((GoodsVideoLayer$10) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
