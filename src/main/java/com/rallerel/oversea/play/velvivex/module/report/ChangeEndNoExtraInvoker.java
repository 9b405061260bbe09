package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class ChangeEndNoExtraInvoker extends b80.a_2 {
    public ChangeEndNoExtraInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Slots: the reporter, a value passed through b80.e_2.l, then the JoinPoint. A wrong order
        // fails the casts.
        NBBigDataReporter.changeEndNoExtra((NBBigDataReporter)state[0], b80.e_2.l(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
