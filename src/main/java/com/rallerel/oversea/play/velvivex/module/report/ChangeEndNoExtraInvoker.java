package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChangeEndNoExtraInvoker extends AroundClosure {
    public ChangeEndNoExtraInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slots: the reporter, a value passed through Conversions.intValue, then the JoinPoint. A wrong order
        // fails the casts.
        NBBigDataReporter.changeEndNoExtra((NBBigDataReporter)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
