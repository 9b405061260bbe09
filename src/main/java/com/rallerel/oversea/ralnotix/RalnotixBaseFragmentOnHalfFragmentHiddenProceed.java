package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.onHalfFragmentHidden with the fragment and join point.
 */
public class RalnotixBaseFragmentOnHalfFragmentHiddenProceed extends b80.a_2 {

    public RalnotixBaseFragmentOnHalfFragmentHiddenProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 must be the fragment and element 1 the JoinPoint, or the cast fails.
        RalnotixBaseFragment.onHalfFragmentHidden((RalnotixBaseFragment) a[0], (JoinPoint) a[1]);
        return null;
    }


}
