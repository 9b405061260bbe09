/*
 * Around-closure whose run passes state slots 0 (reporter), 1 to 3 (three Strings) and 4
 * (JoinPoint) to NBBigDataReporter.sendPlayerPvWithCpn, returning null; args are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendPlayerPvWithCpnInvoker extends AroundClosure {
    public SendPlayerPvWithCpnInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBBigDataReporter.sendPlayerPvWithCpn((NBBigDataReporter)state[0], (String)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
        return null;
    }
}
