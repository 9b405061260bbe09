package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixActivity.computeScreenSize and hands back its result.
 */
public class RalnotixActivityComputeScreenSizeProceed extends b80.a_2 {

    public RalnotixActivityComputeScreenSizeProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 must be the activity and element 1 the JoinPoint; the call's result is
        // returned unchanged.
        return RalnotixActivity.computeScreenSize((RalnotixActivity) a[0], (JoinPoint) a[1]);
    }


}
