/*
 * Passes a captured call to GoodsVideoLayer.selectNext_aroundBody, so state needs five entries:
 * the target, an int value, two Strings and the JoinPoint last.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayerWithValueAndTwoStrings extends JoinPointInvoker {
    public GoodsVideoLayerWithValueAndTwoStrings(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The two Strings keep their order: state[2] first, then state[3].
        GoodsVideoLayer.selectNext_aroundBody((GoodsVideoLayer) state[0], ArgConverter.intValue(state[1]),
                (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
