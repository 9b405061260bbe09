package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;

public class SendPlayerPvWithCpnInvoker extends b80.a_2 {
    public SendPlayerPvWithCpnInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Expects five slots: the reporter, three Strings in parameter order, then the JoinPoint
        // last.
        Object[] state = this.a;
        NBBigDataReporter.sendPlayerPvWithCpn((NBBigDataReporter)state[0], (String)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
        return null;
    }
}
