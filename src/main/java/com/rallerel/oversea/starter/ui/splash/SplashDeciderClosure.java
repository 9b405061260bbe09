/*
 * Calls the static SplashDecider.applyFallbackImmersive with the SplashActivity from state slot 0
 * and the JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashDeciderClosure extends AdviceBase {

    public SplashDeciderClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        SplashActivity splashHolder = (SplashActivity) this.state[0];
        SplashDecider.applyFallbackImmersive(splashHolder, (JoinPoint) this.state[1]);
        return null;
    }

}
