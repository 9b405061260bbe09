package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixMoonBox.bindMoonBoxOnCreate with the activity and join point.
 */
public class RalnotixMoonBoxBindMoonBoxOnCreateProceed extends AroundClosure {

    public RalnotixMoonBoxBindMoonBoxOnCreateProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails.
        RalnotixMoonBox.bindMoonBoxOnCreate((RalnotixActivity) state[0], (JoinPoint) state[1]);
        return null;
    }


}
