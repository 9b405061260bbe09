package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HandleHeartBeatInvoker extends AroundClosure {
    public HandleHeartBeatInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Four slots: the reporter, two values each passed through Conversions.intValue, then the JoinPoint
        // last.
        NBBigDataReporter.handleHeartBeat((NBBigDataReporter)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
