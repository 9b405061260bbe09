/*
 * Calls SplashAdLogic.onAdListener with the logic in state[0], an AdsListener.AdsEventType in
 * state[1], a CustomCalleLiaBean in state[2] and the JoinPoint in state[3]. Anything it throws
 * passes through run.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CustomCalleLiaBean;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashAdLogicAdEventInvocation extends JoinPointInvoker {

    public SplashAdLogicAdEventInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SplashAdLogic.onAdListener((SplashAdLogic) state[0], (AdsListener.AdsEventType) state[1], (CustomCalleLiaBean) state[2], (JoinPoint) state[3]);
        return null;
    }
}
