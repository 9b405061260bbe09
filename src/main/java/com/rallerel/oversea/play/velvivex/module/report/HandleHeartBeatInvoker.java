package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class HandleHeartBeatInvoker extends b80.a_2 {
    public HandleHeartBeatInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Four slots: the reporter, two values each passed through b80.e_2.l, then the JoinPoint
        // last.
        NBBigDataReporter.handleHeartBeat((NBBigDataReporter)state[0], b80.e_2.l(state[1]), b80.e_2.l(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
