/*
 * Around-closure that runs MainActivity.hookAfterBoot with the activity and join point from its
 * state.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityHookAfterBootAdvice extends AroundClosure {
    public MainActivityHookAfterBootAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity activity = (MainActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MainActivity.hookAfterBoot(activity, joinPoint);
        return null;
    }
}
