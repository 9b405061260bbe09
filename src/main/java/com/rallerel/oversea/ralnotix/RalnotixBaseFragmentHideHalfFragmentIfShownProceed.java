package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.hideHalfFragmentIfShown and returns its result.
 */
public class RalnotixBaseFragmentHideHalfFragmentIfShownProceed extends b80.a_2 {

    public RalnotixBaseFragmentHideHalfFragmentIfShownProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // The call's result is passed through b80.e_2.a before it is returned.
        return b80.e_2.a(RalnotixBaseFragment.hideHalfFragmentIfShown((RalnotixBaseFragment) a[0], (JoinPoint) a[1]));
    }


}
