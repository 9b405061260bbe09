/*
 * Calls SplashAdLogic.requestAds with the ad logic from state slot 0 and the JoinPoint from slot
 * 1, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashAdLogicTaskClosure extends AdviceBase {

    public SplashAdLogicTaskClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        SplashAdLogic adLogic = (SplashAdLogic) this.state[0];
        SplashAdLogic.requestAds(adLogic, (JoinPoint) this.state[1]);
        return null;
    }

}
