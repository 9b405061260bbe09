/*
 * Calls SplashAdLogic.InnerAdListener.invokeGotoMiniProgram for a join point. The inherited state
 * array must hold, in order, the listener, a MiniProgramType, two Strings, an AwayAppType and the
 * JoinPoint, or a cast in run fails with ClassCastException.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class InnerAdListenerMiniProgramInvocation extends JoinPointInvoker {

    public InnerAdListenerMiniProgramInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashAdLogic.InnerAdListener.invokeGotoMiniProgram((SplashAdLogic.InnerAdListener) state[0], (AdsListener.MiniProgramType) state[1], (String) state[2], (String) state[3], (AwayAppType) state[4], (JoinPoint) state[5]);
        return null;
    }
}
