/*
 * Forwards a mini-program jump on an ad listener. run reads six values from the inherited state
 * array by fixed position and passes them to InnerAdListener.forwardToMiniProgram, then returns
 * null.
 */
package com.rallerel.oversea.starter.ui.splash;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class InnerAdListenerClosure extends AdviceBase {

    public InnerAdListenerClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        // Slots 0 to 5 must hold, in this order, the listener, the mini-program type, two strings,
        // the away-app type and the JoinPoint. A different order makes a cast fail, while null
        // slots pass through as null.
        SplashAdLogic.InnerAdListener innerAdListener = (SplashAdLogic.InnerAdListener) this.state[0];
        AdsListener.MiniProgramType miniProgramType = (AdsListener.MiniProgramType) this.state[1];
        String firstText = (String) this.state[2];
        String secondText = (String) this.state[3];
        AwayAppType awayAppType = (AwayAppType) this.state[4];
        SplashAdLogic.InnerAdListener.forwardToMiniProgram(innerAdListener, miniProgramType, firstText, secondText,
                awayAppType, (JoinPoint) this.state[5]);
        return null;
    }

}
