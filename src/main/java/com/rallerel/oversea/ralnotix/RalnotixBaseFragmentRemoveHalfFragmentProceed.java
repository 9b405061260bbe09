/*
 * Holds a pending removeHalfFragment call as an AspectJ around closure, which the receiving aspect
 * triggers through run.
 */
package com.rallerel.oversea.ralnotix;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.removeHalfFragment; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentRemoveHalfFragmentProceed extends AroundClosure {

    public RalnotixBaseFragmentRemoveHalfFragmentProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads the fragment, the Fragment to remove and the join point from state in that order;
        // any other order fails with ClassCastException.
        RalnotixBaseFragment.removeHalfFragment((RalnotixBaseFragment) state[0], (Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }


}
