/*
 * Keeps a reportPayGuidePop call as an AspectJ around closure, so the aspect holding it runs the
 * report only when it calls run.
 */
package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.reportPayGuidePop; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentReportPayGuidePopProceed extends AroundClosure {

    public RalnotixBaseFragmentReportPayGuidePopProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State element 0 is the fragment and element 1 the join point; run's args are ignored.
        RalnotixBaseFragment.reportPayGuidePop((RalnotixBaseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }


}
