/*
 * Passes a captured call to MultipleVideoErrorListener.onErrorAdvice, with the listener, two ints
 * and the JoinPoint from state[0] to state[3], and returns the result wrapped by
 * ArgConverter.booleanObject.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body and boxes its result.
public class MultipleVideoLayer7WithTwoValuesReturning extends JoinPointInvoker {
    public MultipleVideoLayer7WithTwoValuesReturning(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The caller of run receives this wrapped value, so without the wrap the body's result
        // would be lost.
        return ArgConverter.booleanObject(MultipleVideoErrorListener.onErrorAdvice((MultipleVideoErrorListener) state[0],
                ArgConverter.intValue(state[1]), ArgConverter.intValue(state[2]), (JoinPoint) state[3]));
    }
}
