package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class SendVodPlayStatsInvoker extends b80.a_2 {
    public SendVodPlayStatsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot order: the reporter, then the JoinPoint. The args parameter is not read.
        Object[] state = this.a;
        NBBigDataReporter.sendVodPlayStats((NBBigDataReporter)state[0], (JoinPoint)state[1]);
        return null;
    }
}
