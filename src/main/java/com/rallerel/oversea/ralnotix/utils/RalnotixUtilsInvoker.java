/*
 * Calls RalnotixUtils.isBeforeToday with state[0] as a long and state[1] as the JoinPoint,
 * returning the boxed boolean result.
 */
package com.rallerel.oversea.ralnotix.utils;

import org.aspectj.lang.JoinPoint;

public class RalnotixUtilsInvoker extends aop.JoinPointInvoker {
    public RalnotixUtilsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return aop.ArgConverter.booleanObject(RalnotixUtils.isBeforeToday(aop.ArgConverter.longValue(state[0]), (JoinPoint) state[1]));
    }
}
