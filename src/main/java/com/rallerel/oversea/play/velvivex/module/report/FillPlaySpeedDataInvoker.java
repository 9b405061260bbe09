package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class FillPlaySpeedDataInvoker extends b80.a_2 {
    public FillPlaySpeedDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot 0 must be the reporter and slot 1 the JoinPoint. The args parameter is unused.
        Object[] state = this.a;
        NBBigDataReporter.fillPlaySpeedData((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
