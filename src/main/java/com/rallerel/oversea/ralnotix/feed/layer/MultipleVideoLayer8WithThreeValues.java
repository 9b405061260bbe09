/*
 * Passes a captured call to MultipleVideoTickListener.onTickAdvice, converting three state entries
 * with ArgConverter.intValue and taking the JoinPoint from state[4]; state therefore needs at
 * least five entries.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleVideoLayer8WithThreeValues extends JoinPointInvoker {
    public MultipleVideoLayer8WithThreeValues(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The three ints are passed in index order 1, 2, 3.
        MultipleVideoTickListener.onTickAdvice((MultipleVideoTickListener) state[0],
                ArgConverter.intValue(state[1]), ArgConverter.intValue(state[2]), ArgConverter.intValue(state[3]),
                (JoinPoint) state[4]);
        return null;
    }
}
