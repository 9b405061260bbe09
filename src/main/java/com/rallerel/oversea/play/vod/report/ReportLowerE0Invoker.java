package com.rallerel.oversea.play.vod.report;

import org.aspectj.lang.JoinPoint;

public class ReportLowerE0Invoker extends b80.a_2 {
    public ReportLowerE0Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Needs only slots 0 and 1, the manager and then the join point; args is ignored.
        VodReportManager.aroundBodyWithoutArgs(
                (VodReportManager) state[0],
                (JoinPoint) state[1]
        );
        return null;
    }
}
