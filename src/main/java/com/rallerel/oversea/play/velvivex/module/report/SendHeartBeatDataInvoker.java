package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class SendHeartBeatDataInvoker extends b80.a_2 {
    public SendHeartBeatDataInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot 0 must be the reporter and slot 1 the JoinPoint. Returns null because the wrapped
        // call is void.
        Object[] state = this.a;
        NBBigDataReporter.sendHeartBeatData((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
