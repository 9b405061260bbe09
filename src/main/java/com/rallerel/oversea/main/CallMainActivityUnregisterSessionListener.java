/*
 * Forwards a captured call to MainActivity.unregisterSessionListener, passing the activity from
 * state[0] and the JoinPoint from state[1]; invoke ignores its args and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityUnregisterSessionListener extends AdviceBase {
    public CallMainActivityUnregisterSessionListener(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.unregisterSessionListener(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
