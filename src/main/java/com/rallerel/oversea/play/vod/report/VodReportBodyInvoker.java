/*
 * Wraps an AspectJ around-closure that replays VodReportManager.reportBody with the manager and
 * join point held in its state.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VodReportBodyInvoker extends AroundClosure {
    public VodReportBodyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores the args passed to run and uses only state, always returning null.
        VodReportManager.reportBody((VodReportManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
