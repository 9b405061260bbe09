package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportE0Invoker extends AroundClosure {
    public ReportE0Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads fixed slots 0 to 5, so the array must hold the manager first and the join point
        // last, in this order.
        VodReportManager.aroundBodyWithFlag(
                (VodReportManager) state[0],
                b80.e_2.l(state[1]),
                (String) state[2],
                b80.e_2.b(state[3]),
                b80.e_2.l(state[4]),
                (JoinPoint) state[5]
        );
        return null;
    }
}
