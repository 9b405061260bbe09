package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.reportPayGuidePop; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentReportPayGuidePopProceed extends b80.a_2 {

    public RalnotixBaseFragmentReportPayGuidePopProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Element 0 must be the fragment and element 1 the JoinPoint, or the cast fails.
        RalnotixBaseFragment.reportPayGuidePop((RalnotixBaseFragment) a[0], (JoinPoint) a[1]);
        return null;
    }


}
