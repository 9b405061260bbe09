/*
 * Forwards a captured call to MainActivity.registerSessionListener, passing the activity from
 * state[0] and the JoinPoint from state[1]; invoke ignores its args and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityRegisterSessionListener extends AdviceBase {
    public CallMainActivityRegisterSessionListener(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.registerSessionListener(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
