package com.rallerel.oversea.ralnotix;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.removeHalfFragment; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentRemoveHalfFragmentProceed extends b80.a_2 {

    public RalnotixBaseFragmentRemoveHalfFragmentProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Expected order: the fragment, then the androidx Fragment to remove, then the JoinPoint.
        RalnotixBaseFragment.removeHalfFragment((RalnotixBaseFragment) a[0], (Fragment) a[1], (JoinPoint) a[2]);
        return null;
    }


}
