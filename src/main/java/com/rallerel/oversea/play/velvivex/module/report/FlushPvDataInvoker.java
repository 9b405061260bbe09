package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class FlushPvDataInvoker extends b80.a_2 {
    public FlushPvDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot order: the reporter, then the JoinPoint. Always returns null.
        Object[] state = this.a;
        NBBigDataReporter.flushPvData((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
