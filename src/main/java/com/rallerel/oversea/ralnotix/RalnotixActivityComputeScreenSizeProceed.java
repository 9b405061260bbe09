/*
 * Wraps the computeScreenSize call as an AspectJ closure; run ignores its own args and reads the
 * activity and join point from the state array given at construction.
 */
package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixActivity.computeScreenSize and hands back its result.
 */
public class RalnotixActivityComputeScreenSizeProceed extends AroundClosure {

    public RalnotixActivityComputeScreenSizeProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return RalnotixActivity.computeScreenSize((RalnotixActivity) state[0], (JoinPoint) state[1]);
    }


}
