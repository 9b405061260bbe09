/*
 * Runs MainActivity.doOnStart with the activity from state[0] and the JoinPoint from state[1];
 * invoke ignores its args parameter and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityOnStart extends AdviceBase {
    public CallMainActivityOnStart(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.doOnStart(
            (MainActivity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
