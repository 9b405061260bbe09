package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.hideHalfFragmentIfShown and returns its result.
 */
public class RalnotixBaseFragmentHideHalfFragmentIfShownProceed extends AroundClosure {

    public RalnotixBaseFragmentHideHalfFragmentIfShownProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The call's result is passed through b80.e_2.a before it is returned.
        return b80.e_2.a(RalnotixBaseFragment.hideHalfFragmentIfShown((RalnotixBaseFragment) state[0], (JoinPoint) state[1]));
    }


}
