package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixMoonBox.releaseMoonBoxOnDestroy with the activity and join point.
 */
public class RalnotixMoonBoxReleaseMoonBoxOnDestroyProceed extends b80.a_2 {

    public RalnotixMoonBoxReleaseMoonBoxOnDestroyProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails.
        RalnotixMoonBox.releaseMoonBoxOnDestroy((RalnotixActivity) a[0], (JoinPoint) a[1]);
        return null;
    }


}
