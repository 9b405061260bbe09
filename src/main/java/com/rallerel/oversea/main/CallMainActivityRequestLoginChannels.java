/*
 * Runs MainActivity.doRequestLoginChannels with the activity in state[0] and the JoinPoint in
 * state[1]; invoke declares Throwable, so that call's exceptions reach the caller.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityRequestLoginChannels extends AdviceBase {
    public CallMainActivityRequestLoginChannels(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) throws Throwable {
        MainActivity.doRequestLoginChannels(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
