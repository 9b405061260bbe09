/*
 * Calls SplashAdLogic.onAdEvent with the ad logic, the event type, a CustomCalleLiaBean and the
 * JoinPoint, read from state slots 0 to 3.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CustomCalleLiaBean;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class SplashAdEventClosure extends AdviceBase {

    public SplashAdEventClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        SplashAdLogic splashAdLogic = (SplashAdLogic) this.state[0];
        // The event type must sit in slot 1 and the bean in slot 2; swapping them makes a cast
        // fail.
        AdsListener.AdsEventType eventType = (AdsListener.AdsEventType) this.state[1];
        CustomCalleLiaBean calleLiaBean = (CustomCalleLiaBean) this.state[2];
        SplashAdLogic.onAdEvent(splashAdLogic, eventType, calleLiaBean, (JoinPoint) this.state[3]);
        return null;
    }

}
