/*
 * Passes a captured call to MultipleVideoCompletionListener.onCompletionAdvice, with the listener
 * from state[0], two ints converted from state[1] and state[2], and the JoinPoint from state[3].
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleVideoLayer6WithTwoValues extends JoinPointInvoker {
    public MultipleVideoLayer6WithTwoValues(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The target type is MultipleVideoCompletionListener, not MultipleVideoLayer, so state[0]
        // must hold that listener.
        MultipleVideoCompletionListener.onCompletionAdvice((MultipleVideoCompletionListener) state[0], ArgConverter.intValue(state[1]),
                ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
