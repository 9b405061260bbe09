package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixActivity.applyTranslucentStatusBar with the activity and join point passed to the
 * constructor.
 */
public class RalnotixActivityApplyTranslucentStatusBarProceed extends AroundClosure {

    public RalnotixActivityApplyTranslucentStatusBarProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails;
        // null is returned.
        RalnotixActivity.applyTranslucentStatusBar((RalnotixActivity) state[0], (JoinPoint) state[1]);
        return null;
    }


}
