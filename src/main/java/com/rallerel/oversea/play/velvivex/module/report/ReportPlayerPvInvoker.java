package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class ReportPlayerPvInvoker extends b80.a_2 {
    public ReportPlayerPvInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot 0 must be the NBBigDataReporter and slot 1 the JoinPoint, or the casts throw.
        Object[] state = this.a;
        NBBigDataReporter.reportPlayerPv((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
