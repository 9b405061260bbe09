package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs RalnotixBaseFragment.hideHalfFragmentIfShown and returns its result.
 */
public class RalnotixBaseFragmentHideHalfFragmentIfShownProceed extends AroundClosure {

    public RalnotixBaseFragmentHideHalfFragmentIfShownProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The call's result is passed through Conversions.booleanObject before it is returned.
        return Conversions.booleanObject(RalnotixBaseFragment.hideHalfFragmentIfShown((RalnotixBaseFragment) state[0], (JoinPoint) state[1]));
    }


}
