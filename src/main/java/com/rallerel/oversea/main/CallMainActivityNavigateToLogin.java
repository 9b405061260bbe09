/*
 * Forwards a captured call to MainActivity.navigateToLogin with state[0] and the JoinPoint in
 * state[1]; state[0] is cast to Activity, so any Activity is accepted.
 */
package com.rallerel.oversea.main;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMainActivityNavigateToLogin extends AdviceBase {
    public CallMainActivityNavigateToLogin(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.navigateToLogin(
            (Activity)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
