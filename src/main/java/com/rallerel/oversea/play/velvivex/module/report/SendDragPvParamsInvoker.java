package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

import java.util.Map;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SendDragPvParamsInvoker extends AroundClosure {
    public SendDragPvParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Four slots: the reporter, a value passed through Conversions.intValue, a raw Map, then the
        // JoinPoint last.
        NBBigDataReporter.sendDragPvParams((NBBigDataReporter)state[0], Conversions.intValue(state[1]), (Map)state[2], (JoinPoint)state[3]);
        return null;
    }
}
