package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixActivity.applyTranslucentStatusBar with the activity and join point passed to the
 * constructor.
 */
public class RalnotixActivityApplyTranslucentStatusBarProceed extends b80.a_2 {

    public RalnotixActivityApplyTranslucentStatusBarProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails;
        // null is returned.
        RalnotixActivity.applyTranslucentStatusBar((RalnotixActivity) a[0], (JoinPoint) a[1]);
        return null;
    }


}
