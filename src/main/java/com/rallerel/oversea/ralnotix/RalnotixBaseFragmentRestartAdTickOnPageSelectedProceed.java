package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.restartAdTickOnPageSelected with the fragment and join point.
 */
public class RalnotixBaseFragmentRestartAdTickOnPageSelectedProceed extends b80.a_2 {

    public RalnotixBaseFragmentRestartAdTickOnPageSelectedProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 must be the fragment and element 1 the JoinPoint, or the cast fails.
        RalnotixBaseFragment.restartAdTickOnPageSelected((RalnotixBaseFragment) a[0], (JoinPoint) a[1]);
        return null;
    }


}
