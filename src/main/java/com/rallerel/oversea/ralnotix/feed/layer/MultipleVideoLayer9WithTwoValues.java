/*
 * Passes a captured call to MultipleVideoBufferingListener.onStartBuffer_aroundBody0, with the
 * listener, one int from state[1] and the JoinPoint from state[2]; only one value is converted.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleVideoLayer9WithTwoValues extends JoinPointInvoker {
    public MultipleVideoLayer9WithTwoValues(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoBufferingListener.onStartBuffer_aroundBody0((MultipleVideoBufferingListener) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
