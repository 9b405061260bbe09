package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportCInvoker extends AroundClosure {
    public ReportCInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads fixed slots 0 to 4, so whoever builds the state array must fill it in this order.
        Object[] state = this.state;
        VodReportManager.aroundBodyWithTwoLongsAndString(
                (VodReportManager) state[0],
                b80.e_2.l(state[1]),
                b80.e_2.l(state[2]),
                (String) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }
}
