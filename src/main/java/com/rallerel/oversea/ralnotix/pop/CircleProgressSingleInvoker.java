/*
 * Invoker whose run calls RalnotixCircleProgress.setProgressBody with state[0] as the view,
 * state[1] turned into an int by ArgConverter.intValue, and state[2] as the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CircleProgressSingleInvoker extends JoinPointInvoker {
    public CircleProgressSingleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCircleProgress.setProgressBody((RalnotixCircleProgress) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
