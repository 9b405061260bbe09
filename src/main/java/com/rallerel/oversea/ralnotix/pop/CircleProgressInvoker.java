/*
 * Invoker whose run calls RalnotixCircleProgress.onMeasureBody with state[0] as the view, state[1]
 * and state[2] turned into ints by ArgConverter.intValue, and state[3] as the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CircleProgressInvoker extends JoinPointInvoker {
    public CircleProgressInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCircleProgress.onMeasureBody((RalnotixCircleProgress) state[0], ArgConverter.intValue(state[1]), ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
