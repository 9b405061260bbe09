/*
 * Closure through which the try-catch aspect runs the ad-close body of the incentive ad listener,
 * with the listener and join point taken from state.
 */
package com.rallerel.oversea.ralnotix.ad;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixIncentiveAdIml$1.handleAdClose for oncloseAd.
 */
public class RalnotixIncentiveAdCloseProceed extends AroundClosure {

    public RalnotixIncentiveAdCloseProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixIncentiveAdIml$1.handleAdClose((RalnotixIncentiveAdIml$1) state[0], (JoinPoint) state[1]);
        return null;
    }


}
