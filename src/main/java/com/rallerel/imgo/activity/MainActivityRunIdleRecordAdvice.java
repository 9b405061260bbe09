/*
 * Around-closure that runs MainActivity.runIdleRecord with the activity and join point from its
 * state.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityRunIdleRecordAdvice extends AroundClosure {
    public MainActivityRunIdleRecordAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity activity = (MainActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MainActivity.runIdleRecord(activity, joinPoint);
        return null;
    }
}
