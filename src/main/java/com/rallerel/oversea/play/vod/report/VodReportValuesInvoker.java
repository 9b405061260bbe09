/*
 * Wraps an AspectJ around-closure that replays VodReportManager.reportValuesBody with the manager,
 * two ints, a string and a join point stored in its state.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VodReportValuesInvoker extends AroundClosure {
    public VodReportValuesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The state slots are positional, and state[1] and state[2] are unboxed to int by
        // Conversions.
        VodReportManager.reportValuesBody((VodReportManager) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
