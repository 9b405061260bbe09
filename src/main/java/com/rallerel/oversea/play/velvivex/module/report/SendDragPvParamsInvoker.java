package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

public class SendDragPvParamsInvoker extends b80.a_2 {
    public SendDragPvParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Four slots: the reporter, a value passed through b80.e_2.l, a raw Map, then the
        // JoinPoint last.
        NBBigDataReporter.sendDragPvParams((NBBigDataReporter)state[0], b80.e_2.l(state[1]), (Map)state[2], (JoinPoint)state[3]);
        return null;
    }
}
