/*
 * Calls SplashAdLogic.jumpFromAd with the ad logic from state slot 0, the CustomCalleLiaBean from
 * slot 1 and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.teltenix.net.bean.CustomCalleLiaBean;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashAdBootClosure extends AdviceBase {

    public SplashAdBootClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        SplashAdLogic splashAdLogic = (SplashAdLogic) this.state[0];
        CustomCalleLiaBean calleLiaBean = (CustomCalleLiaBean) this.state[1];
        SplashAdLogic.jumpFromAd(splashAdLogic, calleLiaBean, (JoinPoint) this.state[2]);
        return null;
    }

}
