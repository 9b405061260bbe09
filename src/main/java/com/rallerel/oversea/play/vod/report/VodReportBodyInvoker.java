package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;

public class VodReportBodyInvoker extends y00.a_2 {
    public VodReportBodyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Slot 0 must hold the manager and slot 1 the join point.
        VodReportManager.reportBody((VodReportManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
