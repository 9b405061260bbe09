package com.rallerel.oversea.ralnotix.ad;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixIncentiveAdIml$1.handleAdClose for oncloseAd.
 */
public class RalnotixIncentiveAdCloseProceed extends b80.a_2 {

    public RalnotixIncentiveAdCloseProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // The order matches the array built in oncloseAd: listener, then join point.
        RalnotixIncentiveAdIml$1.handleAdClose((RalnotixIncentiveAdIml$1) a[0], (JoinPoint) a[1]);
        return null;
    }


}
