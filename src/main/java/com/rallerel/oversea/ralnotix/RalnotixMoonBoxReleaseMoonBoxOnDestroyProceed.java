package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixMoonBox.releaseMoonBoxOnDestroy with the activity and join point.
 */
public class RalnotixMoonBoxReleaseMoonBoxOnDestroyProceed extends AroundClosure {

    public RalnotixMoonBoxReleaseMoonBoxOnDestroyProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails.
        RalnotixMoonBox.releaseMoonBoxOnDestroy((RalnotixActivity) state[0], (JoinPoint) state[1]);
        return null;
    }


}
