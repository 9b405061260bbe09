/*
 * Runs MainActivity.doEnterMain with the activity in state[0] and the JoinPoint in state[1];
 * invoke declares Throwable, so anything that call throws reaches the caller.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityEnterMain extends AdviceBase {
    public CallMainActivityEnterMain(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) throws Throwable {
        MainActivity.doEnterMain(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
