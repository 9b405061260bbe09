package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendBufferEventInvoker extends AroundClosure {
    public SendBufferEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots: the reporter, a value passed through b80.e_2.l, then the JoinPoint. The order
        // must match the call.
        NBBigDataReporter.sendBufferEvent((NBBigDataReporter)state[0], b80.e_2.l(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
