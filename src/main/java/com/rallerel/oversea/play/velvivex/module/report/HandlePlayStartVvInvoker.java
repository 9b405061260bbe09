package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class HandlePlayStartVvInvoker extends b80.a_2 {
    public HandlePlayStartVvInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot 0 must be the NBBigDataReporter and slot 1 the JoinPoint, or the casts throw.
        Object[] state = this.a;
        NBBigDataReporter.handlePlayStartVv((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
