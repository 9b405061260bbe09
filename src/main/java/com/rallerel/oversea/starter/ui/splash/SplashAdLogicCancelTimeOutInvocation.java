/*
 * Calls SplashAdLogic.cancelTimeOutMessages with the logic from state[0] and the JoinPoint from
 * state[1]; run's own argument array is not read.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashAdLogicCancelTimeOutInvocation extends JoinPointInvoker {

    public SplashAdLogicCancelTimeOutInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashAdLogic.cancelTimeOutMessages((SplashAdLogic) state[0], (JoinPoint) state[1]);
        return null;
    }
}
