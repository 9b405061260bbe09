/*
 * Wraps an AspectJ around-closure that holds a manager, an int, a string, a boolean, another int
 * and a join point, and replays VodReportManager.reportDetailBody with them when run.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VodReportDetailInvoker extends AroundClosure {
    public VodReportDetailInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions unboxes state[1], state[3] and state[4]; the slot order must match the
        // parameters of reportDetailBody.
        VodReportManager.reportDetailBody((VodReportManager) state[0], Conversions.intValue(state[1]), (String) state[2],
                Conversions.booleanValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
