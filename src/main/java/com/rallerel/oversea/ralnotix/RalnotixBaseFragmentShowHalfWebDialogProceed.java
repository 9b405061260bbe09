/*
 * Wraps showHalfWebDialog as an AspectJ around closure, so the aspect holding it runs the dialog
 * call through run.
 */
package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.showHalfWebDialog with the fragment, a string and the join point.
 */
public class RalnotixBaseFragmentShowHalfWebDialogProceed extends AroundClosure {

    public RalnotixBaseFragmentShowHalfWebDialogProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order must be fragment, String, JoinPoint; a different array fails with
        // ClassCastException.
        RalnotixBaseFragment.showHalfWebDialog((RalnotixBaseFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }


}
