package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.showHalfWebDialog with the fragment, a string and the join point.
 */
public class RalnotixBaseFragmentShowHalfWebDialogProceed extends b80.a_2 {

    public RalnotixBaseFragmentShowHalfWebDialogProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 1 must be a String or null, or the cast fails.
        RalnotixBaseFragment.showHalfWebDialog((RalnotixBaseFragment) a[0], (String) a[1], (JoinPoint) a[2]);
        return null;
    }


}
