package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SendBufferEventInvoker extends AroundClosure {
    public SendBufferEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots: the reporter, a value passed through Conversions.intValue, then the JoinPoint. The order
        // must match the call.
        NBBigDataReporter.sendBufferEvent((NBBigDataReporter)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
