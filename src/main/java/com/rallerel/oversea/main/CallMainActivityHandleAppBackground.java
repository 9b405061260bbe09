/*
 * Forwards a captured call to MainActivity.handleAppBackground, passing the activity from state[0]
 * and the JoinPoint from state[1]; invoke ignores its args and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityHandleAppBackground extends AdviceBase {
    public CallMainActivityHandleAppBackground(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.handleAppBackground(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
