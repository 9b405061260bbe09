/*
 * Wraps restartAdTickOnPageSelected as an AspectJ around closure that the receiving aspect runs
 * through run.
 */
package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.restartAdTickOnPageSelected with the fragment and join point.
 */
public class RalnotixBaseFragmentRestartAdTickOnPageSelectedProceed extends AroundClosure {

    public RalnotixBaseFragmentRestartAdTickOnPageSelectedProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The fragment comes from state element 0 and the join point from element 1; run's own
        // args are ignored.
        RalnotixBaseFragment.restartAdTickOnPageSelected((RalnotixBaseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }


}
