/*
 * Calls SplashAdLogic.requestAds with the logic from state[0] and the JoinPoint from state[1]; run
 * returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashAdLogicRequestAdsInvocation extends JoinPointInvoker {

    public SplashAdLogicRequestAdsInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashAdLogic.requestAds((SplashAdLogic) state[0], (JoinPoint) state[1]);
        return null;
    }
}
