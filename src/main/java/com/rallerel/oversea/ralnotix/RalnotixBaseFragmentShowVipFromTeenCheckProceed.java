package com.rallerel.oversea.ralnotix;

import app.model2.Action;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.showVipFromTeenCheck; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentShowVipFromTeenCheckProceed extends b80.a_2 {

    public RalnotixBaseFragmentShowVipFromTeenCheckProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Expected order: the fragment, then the Action, then the JoinPoint.
        RalnotixBaseFragment.showVipFromTeenCheck((RalnotixBaseFragment) a[0], (Action) a[1], (JoinPoint) a[2]);
        return null;
    }


}
